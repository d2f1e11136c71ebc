/*
 * Shows the check-in API message in the NFC UI state, then closes the NFC flow after a pause.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckinSuccessHandler(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(response: CheckInResponse) {
        viewModel._nfcUiState.update {
            it.copy(
                isLoading = false,
                message = NfcStateMessage.Api(response.message)
            )
        }
        // Keeps the message on screen for 3 seconds; the delay suspends this coroutine, so
        // closeNfcProcess runs only afterwards.
        delay(3000)
        viewModel.closeNfcProcess()
    }
}
