/*
 * Applies the answer to a check-out confirmation: true passes the request to checkout, and false
 * only clears preCheckOutRequest.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import kotlinx.coroutines.flow.update

internal fun QrCodeCenterViewModel.applyCheckOutConfirmation(confirm: Boolean, request: CheckOutRequest) {
    if (confirm) {
        checkout(request)
    } else {
        _uiState.update {
            it.copy(
                preCheckOutRequest = null
            )
        }
    }
}
