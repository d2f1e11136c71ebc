/*
 * Holds the state for listing, configuring, adding and editing a user's vehicles, with one
 * read-only StateFlow per kind of request. Each request method launches a coroutine in
 * viewModelScope. That coroutine sets its flow to loading, awaits the matching VehicleRepository
 * call with the given auth token, and then publishes success or error from the result. The five
 * flows are independent, so a screen observes only the ones it triggers. reload and reloadRegister
 * return the add flow, and in reload's case the list flow, to their initial state, so new
 * collectors see that state rather than the last result.
 */
package com.daltavo.skedway.ui.features.vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.repository.subscription.VehicleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VehicleViewModel(
    private val repository: VehicleRepository
) : ViewModel() {

    /**
     * A plain property that observers cannot watch; callers set it, and only reload clears it.
     */
    var selectedVehicle: SkVehicle? = null

    /**
     * Only this class writes this backing flow; observers get the read-only view below.
     */
    private val _userVehiclesState =
        MutableStateFlow<SkRequestState<List<SkVehicle>>>(SkRequestState.SkStateInit)
    val userVehiclesState: StateFlow<SkRequestState<List<SkVehicle>>> = _userVehiclesState

    private val _configState =
        MutableStateFlow<SkRequestState<SkVehicleConfig>>(SkRequestState.SkStateInit)
    val configState: StateFlow<SkRequestState<SkVehicleConfig>> = _configState

    private val _bodyworkState =
        MutableStateFlow<SkRequestState<List<SkVehicleCharacteristic>>>(SkRequestState.SkStateInit)
    val bodyworkState: StateFlow<SkRequestState<List<SkVehicleCharacteristic>>> = _bodyworkState

    private val _addVehicleState =
        MutableStateFlow<SkRequestState<Unit>>(SkRequestState.SkStateInit)
    val addVehicleState: StateFlow<SkRequestState<Unit>> = _addVehicleState

    private val _editVehicleState =
        MutableStateFlow<SkRequestState<Unit>>(SkRequestState.SkStateInit)
    val editVehicleState: StateFlow<SkRequestState<Unit>> = _editVehicleState

    /**
     * Each call launches a new coroutine, so when two calls overlap, both write the same flow and
     * the one that finishes last sets the final state. The returned Job lets callers wait for or
     * cancel the request.
     */
    fun fetchUserVehicles(authToken: String): Job = viewModelScope.launch {
        _userVehiclesState.value = SkRequestState.SkStateLoading
        val result = repository.fetchUserVehicles(authToken)
        // Success is written before error, so a result carrying both data and an error type ends
        // in error. A result carrying neither leaves the flow at loading.
        result.data?.let {
            _userVehiclesState.value = SkRequestState.SkStateSuccess(it)
        }
        result.errorType?.let {
            _userVehiclesState.value = SkRequestState.SkStateError(it)
        }
    }

    fun fetchVehicleConfig(authToken: String): Job = viewModelScope.launch {
        _configState.value = SkRequestState.SkStateLoading
        val result = repository.fetchVehicleConfig(authToken)
        result.data?.let {
            _configState.value = SkRequestState.SkStateSuccess(it)
        }
        result.errorType?.let {
            _configState.value = SkRequestState.SkStateError(it)
        }
    }

    fun fetchVehicleBodywork(authToken: String, typeId: Int): Job =
        viewModelScope.launch {
            _bodyworkState.value = SkRequestState.SkStateLoading
            val result = repository.fetchVehicleBodywork(authToken, typeId)
            result.data?.let {
                _bodyworkState.value = SkRequestState.SkStateSuccess(it)
            }
            result.errorType?.let {
                _bodyworkState.value = SkRequestState.SkStateError(it)
            }
        }

    fun addUserVehicle(authToken: String, skVehicle: SkVehicle): Job = viewModelScope.launch {
        _addVehicleState.value = SkRequestState.SkStateLoading
        val result = repository.addUserVehicle(authToken, skVehicle)
        result.data?.let {
            _addVehicleState.value = SkRequestState.SkStateSuccess(it)
        }
        result.errorType?.let {
            _addVehicleState.value = SkRequestState.SkStateError(it)
        }
    }

    fun editUserVehicle(authToken: String, skVehicle: SkVehicle): Job = viewModelScope.launch {
        _editVehicleState.value = SkRequestState.SkStateLoading
        val result = repository.editUserVehicle(authToken, skVehicle)
        result.data?.let {
            _editVehicleState.value = SkRequestState.SkStateSuccess(it)
        }
        result.errorType?.let {
            _editVehicleState.value = SkRequestState.SkStateError(it)
        }
    }

    /**
     * Config, bodywork and edit states keep their current values.
     */
    fun reload(): Job = viewModelScope.launch {
        _userVehiclesState.value = SkRequestState.SkStateInit
        _addVehicleState.value = SkRequestState.SkStateInit
        selectedVehicle = null
    }

    /**
     * Resets only the add flow, keeping the loaded vehicle list and selectedVehicle.
     */
    fun reloadRegister(): Job = viewModelScope.launch {
        _addVehicleState.value = SkRequestState.SkStateInit
    }
}
