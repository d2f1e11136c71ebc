/*
 * Callable that passes an issue report and its id to the QR code booking view model.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest

internal class IssueReportSubmitted(
    private val viewModel: QrCodeBookingViewModel,
) : (Int?, IssueReportRequest) -> Unit {
    override fun invoke(id: Int?, issueReportRequest: IssueReportRequest) {
        // A null id makes the call do nothing, so no report is sent.
        id?.let { id -> viewModel.issueReport(id, issueReportRequest) }
    }
}
