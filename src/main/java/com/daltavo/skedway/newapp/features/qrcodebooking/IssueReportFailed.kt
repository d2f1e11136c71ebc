/*
 * Records a failed issue report, stopping loading, keeping the error and clearing success so the
 * state shows failure.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.issueReportFailed(e: BaseApiError) {
    _issueReportUiState.update {
        it.copy(isLoading = false, error = e, isSuccess = false)
    }
}
