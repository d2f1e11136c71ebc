/*
 * Adapts a Boolean visibility callback to a shared Compose MutableState by passing each call's
 * value, along with that state, to setReportSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

internal class QrCodeBookingScreen14ReportSheetVisibility(
    private val reportSheetOpen: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        setReportSheetOpen(reportSheetOpen, isVisible)
    }
}
