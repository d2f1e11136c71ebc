/*
 * Shows the server's message after a successful anonymous scheduling, then closes the NFC process
 * after a three-second pause.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.data.TakeAnonymousSchedulingResponse
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class TakeAnonymousSchedulingSuccess(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(response: TakeAnonymousSchedulingResponse) {
        viewModel._nfcUiState.update { state ->
            state.copy(
                startScanning = false,
                nfcMessage = NfcStateMessage.Api(response.message)
            )
        }

        // Leave the message on screen for a moment before closing
        delay(3_000)
        // Runs only once the delay finishes, so cancelling the calling coroutine during the pause
        // skips the close.
        viewModel.closeNfcProcess()
    }
}
