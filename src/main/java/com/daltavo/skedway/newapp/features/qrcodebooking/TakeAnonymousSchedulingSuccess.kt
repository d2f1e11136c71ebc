/*
 * Moves the anonymous scheduling state to success after a request completes.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody

suspend fun QrCodeBookingViewModel.takeAnonymousSchedulingSuccess(body: ResponseBody) {
    // The copy stops loading and clears any earlier error.
    _takeAnonymousSchedulingState.update {
        it.copy(
            onLoading = false,
            onError = null,
            showSuccessDialog = true
        )
    }
}
