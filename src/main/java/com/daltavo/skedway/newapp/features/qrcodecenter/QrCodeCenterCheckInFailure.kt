/*
 * Handles a failed check-in by showing an alert tagged with the request's scheduling id and
 * clearing the health form and processing flag. After three seconds it re-enables QR reading and
 * removes the message.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun QrCodeCenterViewModel.onCheckInFailure(e: BaseApiError, request: CheckInRequest) {
    _uiState.update {
        it.copy(
            healthForm = null,
            happeningMessage = HappeningMessage(
                id = listOf(request.schedulingId),
                icon = R.drawable.ic_checkin_alert,
                text = e.message ?: ""
            ),
            isProcessing = false
        )
    }
    // If the coroutine is cancelled during this wait, delay throws and QR reading is never
    // re-enabled.
    delay(3000)
    setEnableNewQRCodeRead(true)
    _uiState.update {
        it.copy(
            healthForm = null,
            happeningMessage = null,
            isProcessing = false
        )
    }
}
