/*
 * Looks up an asset by email through the repository and exposes the request's progress as a single
 * state flow, while also recording in EnrollState whether the fetched asset has a presence sensor.
 */
package com.daltavo.skedway.newapp.features.availconfig.qrcodescan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.newapp.features.availconfig.enroll.EnrollState
import com.daltavo.skedway.newapp.network.repository.AvailSetupRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QrCodeScanViewModel ( private val repository: AvailSetupRepository ) : ViewModel() {
    private val _uiState = MutableStateFlow(QrCodeScanUiState())
    val uiState: StateFlow<QrCodeScanUiState> = _uiState.asStateFlow()

    /**
     * Returns the launched Job so callers can await or cancel it; each call starts its own
     * coroutine, so overlapping calls each write to the same state.
     */
    fun getAsset(assetEmail: String): Job {
        return viewModelScope.launch {
            // Assigning a fresh state, not copying, clears any earlier success, error or asset
            // before the request runs.
            _uiState.value = QrCodeScanUiState(isLoading = true)

            val result = repository.getAsset(assetEmail)

            result
                .onSuccess { response ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isSuccess = true,
                            error = null,
                            asset = response.data?.asset
                        )
                    }

                    // salva globalmente o resultado do sensor
                    EnrollState.hasPresenceSensor =
                        response.data?.asset?.presenceSensor ?: false
                }

                .onError { error ->
                    _uiState.update {
                        // On failure the asset is dropped, but EnrollState.hasPresenceSensor keeps
                        // whatever value an earlier success left.
                        it.copy(
                            isLoading = false,
                            isError = true,
                            error = error,
                            asset = null
                        )
                    }
                }

        }
    }
}
