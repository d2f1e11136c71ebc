/*
 * Callable taking a happening id: it first records an analytics event, then asks the QR code
 * booking view model for an anonymous scheduling.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import com.daltavo.skedway.utils.Analytics

internal class AnonymousBookingTaken(
    private val viewModel: QrCodeBookingViewModel,
) : (Int) -> Unit {
    override fun invoke(happeningId: Int) {
        Analytics.trackEvent(AnalyticsText.AnonymousQrCodeBookingTaked)
        viewModel.takeAnonymousScheduling(happeningId)
    }
}
