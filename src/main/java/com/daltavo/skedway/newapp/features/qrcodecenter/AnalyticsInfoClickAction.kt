/*
 * Click handler that logs the QR code center info-click analytics event first, then passes the
 * asset email to the booking navigation callback.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class AnalyticsInfoClickAction(
    private val onNavigateToQrCodeBooking: (String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(assetEmail: String) {
        Analytics.trackEvent(AnalyticsText.QrCodeCenterInfoClicked)
        onNavigateToQrCodeBooking(assetEmail)
    }
}
