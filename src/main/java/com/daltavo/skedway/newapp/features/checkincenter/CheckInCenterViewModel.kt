/*
 * Drives the check-in screen: it loads the schedules happening now, matches scanned QR text
 * against their asset emails, and runs check-in and check-out through the repository. All state
 * lives in one MutableStateFlow, exposed read-only as uiState. Repository results go to separate
 * closure classes that are given this ViewModel instance. Loading starts as soon as the ViewModel
 * is created.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.QrCodeErrorType
import com.daltavo.skedway.newapp.network.repository.CheckInCenterRepository
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckInCenterViewModel(
    private val repository: CheckInCenterRepository
) : ViewModel() {

    /**
     * Internal rather than private, so code outside this class in the module can also write the
     * backing state.
     */
    internal val _uiState = MutableStateFlow(CheckInCenterUiState())
    val uiState: StateFlow<CheckInCenterUiState> = _uiState.asStateFlow()

    init {
        getHappening()
    }

    fun checkQrCode(content: String) = viewModelScope.launch {
        // Scans do nothing while a check-in runs or an error dialog is open, so repeated scans
        // neither send duplicate requests nor replace the dialog.
        if (_uiState.value.doingCheckIn || _uiState.value.errorDialog != null) return@launch

        if (!content.isValidEmail()) {
            _uiState.update { it.copy(errorDialog = QrCodeErrorType.TypeQrCodeInvalid) }
        } else {
            val schedule = _uiState.value.happeningNow.find { it.assetEmails.orEmpty().contains(content) }
            if (schedule != null) {
                // If a schedule matches but isCheckIn() is false, or its id is null, nothing
                // happens and no dialog is shown.
                if (schedule.isCheckIn()) {
                    schedule.id?.let { checkin(CheckInRequest(it, content, null, null)) }
                }
            } else {
                _uiState.update { it.copy(errorDialog = QrCodeErrorType.TypeSchedulingNotFound) }
            }
        }
    }

    fun dismissErrorDialog() = viewModelScope.launch {
        _uiState.update { it.copy(errorDialog = null) }
    }

    fun setPermissionError(error: BaseApiError?) = viewModelScope.launch {
        _uiState.update { it.copy(onError = error) }
    }

    fun getHappening() = viewModelScope.launch {
        // Assigns a fresh state instead of updating, so earlier errors, dialogs and item markers
        // are cleared.
        _uiState.value = CheckInCenterUiState(onLoading = true)

        repository.getHappening()
            .onSuccess { CheckInCenterViewModelGetHappeningClosure1x1(this@CheckInCenterViewModel)(it) }
            .onError { CheckInCenterViewModelGetHappeningClosure1x2(this@CheckInCenterViewModel)(it) }
    }

    private fun checkin(request: CheckInRequest) = viewModelScope.launch {
        // A second guard, because this runs in its own coroutine, and a second scan can pass the
        // first check before doingCheckIn is set below.
        if (_uiState.value.doingCheckIn) return@launch

        _uiState.update { it.copy(onItemLoading = request.schedulingId, onError = null, doingCheckIn = true) }

        repository.checkin(request)
            .onSuccess { CheckInCenterViewModelCheckinClosure1x2(this@CheckInCenterViewModel)(it) }
            .onError { CheckInCenterViewModelCheckinClosure1x3(this@CheckInCenterViewModel, request)(it) }
    }

    fun onCheckOutClick(schedulingId: Int) = viewModelScope.launch {
        // Only records which scheduling is awaiting confirmation; confirmCheckOut acts on it.
        _uiState.update { it.copy(requestedCheckout = schedulingId) }
    }

    fun confirmCheckOut(confirm: Boolean, request: CheckOutRequest): Job =
        viewModelScope.launch(block = CheckInCenterViewModelConfirmCheckOutClosure(confirm, this, request))

    internal fun checkout(request: CheckOutRequest) = viewModelScope.launch {
        // Clearing requestedCheckout closes the pending confirmation while the request is in
        // flight.
        _uiState.update { it.copy(onItemLoading = request.schedulingId, requestedCheckout = null) }

        repository.checkout(request)
            .onSuccess { CheckInCenterViewModelCheckoutClosure1x2(this@CheckInCenterViewModel, request)(it) }
            .onError { CheckInCenterViewModelCheckoutClosure1x3(this@CheckInCenterViewModel, request)(it) }
    }
}
