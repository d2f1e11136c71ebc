/*
 * Reports a failed scheduling creation in the NFC UI state, setting both the error and scheduling
 * flags and showing the API message.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class CreateSchedulingErrorHandler(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(e: BaseApiError) {
        viewModel._nfcUiState.update {
            // A null API message is shown as an empty string instead of leaving the message unset.
            it.copy(
                isLoading = false,
                isError = true,
                isScheduling = true,
                message = NfcStateMessage.Api(e.message.orEmpty())
            )
        }
    }
}
