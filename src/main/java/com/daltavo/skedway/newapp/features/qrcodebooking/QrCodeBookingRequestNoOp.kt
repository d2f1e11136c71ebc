/*
 * Two-argument callback taking a nullable Int and an IssueReportRequest, ignoring both and doing
 * nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest

private object QrCodeBookingRequestNoOp : Function2<Int?, IssueReportRequest, Unit> {
    override operator fun invoke(value: Int?, item: IssueReportRequest) {}
}
