/*
 * Puts a failed API call's message into the NFC UI state and marks an NFC error.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError

import kotlinx.coroutines.flow.update

fun HomeViewModel.onHappeningFailed(e: BaseApiError) {
    _nfcUiState.update {
        // A null error message becomes an empty string inside NfcStateMessage.Api.
        it.copy(
            nfcStateMessage = NfcStateMessage.Api(e.message ?: ""),
            nfcLoading = false,
            nfcError = true)
    }
}
