/*
 * Applies a successful check-out to the QR code center: it shows a confirmation for the
 * checked-out scheduling, flags home scheduling for refresh, then reloads happening data and logs
 * analytics.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningMessage
import com.daltavo.skedway.utils.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun QrCodeCenterViewModel.onCheckOutSuccess(response: CheckOutResponse, request: CheckOutRequest) {
    // A single atomic update clears the health form and the processing flag while it sets the
    // message.
    _uiState.update {
        it.copy(
            healthForm = null,
            happeningMessage = HappeningMessage(
                items = listOf(request.schedulingId),
                icon = R.drawable.ic_checkin_done,
                message = response.message
            ),
            isProcessing = false
        )
    }
    RefreshHomeState.refreshHomeScheduling = true
    // Suspends for two seconds so the confirmation stays on screen before getHappening runs.
    delay(2000)
    getHappening()
    Analytics.trackEvent(AnalyticsText.QrCodeCenterCheckOutCompleted)
}
