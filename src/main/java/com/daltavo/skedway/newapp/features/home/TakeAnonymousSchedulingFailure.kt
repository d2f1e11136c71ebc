/*
 * Turns a failed anonymous scheduling call into an NFC error state that stops scanning and offers
 * a retry.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

class TakeAnonymousSchedulingFailure(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(e: BaseApiError) {
        // A null error message is replaced by an empty string before it is wrapped as an Api
        // message.
        viewModel._nfcUiState.update { state ->
            state.copy(
                startScanning = false,
                isError = true,
                showRetry = true,
                nfcMessage = NfcStateMessage.Api(e.message ?: "")
            )
        }
    }
}
