/*
 * Moves the anonymous scheduling state to its error case after a failed request.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

suspend fun QrCodeBookingViewModel.takeAnonymousSchedulingError(e: BaseApiError) {
    // update reapplies this copy if the state changes concurrently.
    _takeAnonymousSchedulingState.update {
        it.copy(
            onError = e,
            onLoading = false,
            showSuccessDialog = false
        )
    }
}
