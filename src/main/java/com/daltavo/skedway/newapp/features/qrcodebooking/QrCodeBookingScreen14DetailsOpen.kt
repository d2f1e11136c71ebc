/*
 * Open handler for the details sheet: it records the details-button analytics event, then passes
 * the captured state and true to setDetailsSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class QrCodeBookingScreen14DetailsOpen(
    private val detailsSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        Analytics.trackEvent(AnalyticsText.QrCodeBookingDetailsButtonClicked)
        setDetailsSheetOpen(detailsSheetOpen, true)
    }
}
