/*
 * Close handler for the report sheet; each call passes the captured state and false to
 * setReportSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

internal class QrCodeBookingScreen14ReportClose(
    private val reportSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setReportSheetOpen(reportSheetOpen, false)
    }
}
