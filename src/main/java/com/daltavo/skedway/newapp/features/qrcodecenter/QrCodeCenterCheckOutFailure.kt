/*
 * Handles a failed check-out by showing an alert for the request's scheduling id and clearing the
 * health form, then removing the message after two seconds.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun QrCodeCenterViewModel.onCheckOutFailure(e: BaseApiError, request: CheckOutRequest) {
    // Unlike the check-in failure handler, this leaves isProcessing untouched and does not
    // re-enable QR reading.
    _uiState.update {
        it.copy(
            healthForm = null,
            happeningMessage = HappeningMessage(
                id = listOf(request.schedulingId),
                icon = R.drawable.ic_checkin_alert,
                text = e.message ?: ""
            )
        )
    }
    delay(2000)
    _uiState.update {
        it.copy(
            healthForm = null,
            happeningMessage = null
        )
    }
}
