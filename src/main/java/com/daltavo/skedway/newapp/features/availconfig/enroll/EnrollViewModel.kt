/*
 * Runs an enrollment request through the repository and publishes its progress as a read-only
 * StateFlow of EnrollUiState. Each call to enroll launches a coroutine in viewModelScope that
 * first switches the state to loading. The success branch then stores the response and clears the
 * shared presence-sensor flag in EnrollState, while the error branch stores the error with no
 * response.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollRequest
import com.daltavo.skedway.newapp.network.repository.AvailSetupRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnrollViewModel(
    private val repository: AvailSetupRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(EnrollUiState())
    val uiState: StateFlow<EnrollUiState> = _uiState.asStateFlow()

    fun enroll(request: EnrollRequest): Job = viewModelScope.launch {
        // Replaces the whole state instead of copying it, so any earlier response or error is
        // cleared while loading.
        _uiState.value = EnrollUiState(onLoading = true)

        repository.enroll(request)
            .onSuccess { success ->
                _uiState.update { it.copy(onLoading = false, onError = null, enrollResponse = success) }
                EnrollState.hasPresenceSensor = false
            }.onError { error ->
                _uiState.update { it.copy(onLoading = false, onError = error, enrollResponse = null) }
            }
    }
}
