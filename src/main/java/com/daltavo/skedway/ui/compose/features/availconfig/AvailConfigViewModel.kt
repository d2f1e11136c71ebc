/*
 * Keeps the network config form in a state flow, exposes it read-only through uiState, and stores
 * the text-change handlers inside the state itself.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AvailConfigViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(NetworkConfigUiState())
    val uiState: StateFlow<NetworkConfigUiState> = _uiState.asStateFlow()

    /**
     * Each handler reads the flow's current value when it is called rather than the copy captured
     * here, so an ssid edit keeps the latest password and vice versa.
     */
    init {
        // Install the change handlers that write the edited text back into the state.
        _uiState.update { it ->
            it.copy(
                onSsidChange = {
                    _uiState.value = _uiState.value.copy(ssid = it)
                },
                onPasswordChange = {
                    _uiState.value = _uiState.value.copy(password = it)
                },
            )
        }
    }
}
