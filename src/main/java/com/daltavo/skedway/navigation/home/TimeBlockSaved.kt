/*
 * Callable that records a booking-button analytics event and then asks the QR code booking view
 * model to save a scheduling for the chosen time block.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock
import com.daltavo.skedway.utils.Analytics

internal class TimeBlockSaved(
    private val viewModel: QrCodeBookingViewModel,
) : (TimeBlock) -> Unit {
    override fun invoke(timeBlock: TimeBlock) {
        Analytics.trackEvent(AnalyticsText.QrCodeBookingButtonClicked)
        viewModel.saveScheduling(timeBlock)
    }
}
