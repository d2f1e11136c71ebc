/*
 * Adapts the two-argument onReportClick to the one-argument form the report view calls, passing
 * the captured asset id, which may be null, along with each request.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest

internal class QrCodeBookingScreen14ReportSubmit(
    private val onReportClick: (Int?, IssueReportRequest) -> Unit,
    private val assetId: Int?,
) : Function1<IssueReportRequest, Unit> {
    override fun invoke(reportRequest: IssueReportRequest) {
        onReportClick(assetId, reportRequest)
    }
}
