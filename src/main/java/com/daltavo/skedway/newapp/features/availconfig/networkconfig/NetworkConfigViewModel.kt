/*
 * Exposes the network configuration screen state as a read-only StateFlow. On creation, it stores
 * callbacks in that state that write an edited network name or password back into it.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NetworkConfigViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(NetworkConfigUiState())
    val uiState: StateFlow<NetworkConfigUiState> = _uiState.asStateFlow()

    init {
        _uiState.update { prevState: NetworkConfigUiState ->
            prevState.copy(onNetworkNameChange = { newNetworkName: String ->
                _uiState.value = _uiState.value.copy(networkName = newNetworkName)
            }, onPasswordChange = { newPassword: String ->
                _uiState.value = _uiState.value.copy(password = newPassword)
            })
        }
    }
}
