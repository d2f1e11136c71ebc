/*
 * Report callback that accepts an issue report request and discards it with no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest

internal object IssueReportRequestNoOp : (IssueReportRequest) -> Unit {
    override fun invoke(request: IssueReportRequest) = Unit
}
