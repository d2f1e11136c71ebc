/*
 * Click callback that builds an issue report request from the selected ids and the description
 * text and passes it to the given handler. Both states are read at click time, so the latest
 * values are sent.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest

internal class ReportClick(
    private val onReportClick: (IssueReportRequest) -> Unit,
    private val selectedProductIds: MutableState<Set<Int>>,
    private val issueDescriptionText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onReportClick(
            IssueReportRequest(
                productIds = selectedProductIds.value.toList(),
                description = issueDescriptionText.value,
            ),
        )
    }
}
