/*
 * Open handler for the report sheet: it records the issue-reported analytics event, then passes
 * the captured state and true to setReportSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class QrCodeBookingScreen14ReportOpen(
    private val reportSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        Analytics.trackEvent(AnalyticsText.QrCodeBookingIssueReported)
        setReportSheetOpen(reportSheetOpen, true)
    }
}
