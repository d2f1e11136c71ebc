/*
 * Moves the save UI state into its failure state when scheduling fails.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

suspend fun QrCodeBookingViewModel.saveSchedulingError(e: BaseApiError) {
    // Clears loading and any prior response, and shows only the error dialog.
    _saveUiState.update {
        it.copy(
            onLoading = false,
            onError = e,
            showErrorDialog = true,
            showSuccessDialog = false,
            response = null
        )
    }
}
