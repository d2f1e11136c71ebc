/*
 * Marks an issue report as sent, stopping loading, clearing any earlier error and setting success.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody

private suspend fun QrCodeBookingViewModel.issueReportSent(body: ResponseBody) {
    _issueReportUiState.update {
        it.copy(isLoading = false, error = null, isSuccess = true)
    }
}
