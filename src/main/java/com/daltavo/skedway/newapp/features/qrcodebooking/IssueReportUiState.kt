/*
 * Loading, error and success flags for submitting an issue report.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class IssueReportUiState(
    val onLoading: Boolean = false,
    var onError: BaseApiError? = null,
    var onSuccess: Boolean = false,
)
