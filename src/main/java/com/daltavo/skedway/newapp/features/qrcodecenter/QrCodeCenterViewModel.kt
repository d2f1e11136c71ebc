package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.features.qrcodecenter.model.QrCodeErrorType
import com.daltavo.skedway.newapp.network.repository.QrCodeCenterRepository
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import com.daltavo.skedway.newapp.utils.GlobalStates
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QrCodeCenterViewModel(private val repository: QrCodeCenterRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(QrCodeCenterUiState())
    val uiState = _uiState.asStateFlow()
    private var count = 0

    init {
        getHappening()
    }

    fun checkQrCode(content: String) = viewModelScope.launch {
        setEnableNewQRCodeRead(false)
        _uiState.update { it.copy(showManualEntry = false) }
        if (_uiState.value.doingCheckIn || _uiState.value.errorDialog != null) return@launch

        if (!content.isValidEmail()) {
            _uiState.update { it.copy(errorType = QrCodeErrorType.TypeQrCodeInvalid) }
            return@launch
        }

        val happening =
            _uiState.value.happeningNow.firstOrNull { it.assetEmails?.contains(content) == true }

        if (happening != null) {

            if (happening.isCheckIn && happening.id != null) {
                proceedToCheckin(happening, content.lowercase())
            } else _uiState.update {
                it.copy(
                    errorType = null,
                    showManualEntry = true,
                    manualEmail = content.lowercase()
                )
            }
            return@launch
        }

        _uiState.update {
            it.copy(
                errorType = null,
                showManualEntry = true,
                manualEmail = content.lowercase()
            )
        }
    }

    fun dismissErrorDialog() = viewModelScope.launch {
        _uiState.update { it.copy(errorType = null, pendingCheckIn = null) }
        setEnableNewQRCodeRead(true)
    }

    fun setPermissionError(error: BaseApiError?) = viewModelScope.launch {
        _uiState.update { it.copy(errorDialog = error) }
        delay(3000)
        setEnableNewQRCodeRead(true)
    }

    fun setLocationError(type: QrCodeErrorType) = viewModelScope.launch {
        _uiState.update { it.copy(errorType = type) }
    }

    fun getHappening() = viewModelScope.launch {
        _uiState.value = QrCodeCenterUiState(isLoading = true)
        repository.getHappening().onSuccess { response ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    happeningNow = response.data.happeningNow
                )
            }

        }.onError { error ->
            _uiState.update {
                it.copy(isLoading = false, happeningError = error)
            }
        }
        delay(1000)
        setEnableNewQRCodeRead(true)
    }

    private fun proceedToCheckin(
        happening: HappeningNow,
        spaceEmail: String
    ) = viewModelScope.launch {

        val eventName = happening.name ?: ""
        val eventEnd = happening.startEndTime ?: ""

        val pending = PendingCheckIn(
            schedulingId = happening.id!!,
            email = spaceEmail,
            longitude = null,
            latitude = null,
            eventName = eventName,
            eventEnd = eventEnd,
            assetName = happening.placeName ?: ""
        )
        _uiState.update {
            it.copy(
                pendingCheckIn = pending,
                errorType = QrCodeErrorType.TypeCheckInConfirmation,
                windowLocationPermission = true
            )
        }
    }

    fun checkinWithLocation(request: CheckInRequest) = viewModelScope.launch {

        // Wait up to 15 seconds for a location fix before checking in
        while (GlobalStates.currentLocation == null && count < 15) {
            delay(1000)
            count++
            _uiState.update {
                it.copy(
                    schedulingId = request.schedulingId,
                    happening = null,
                    doingCheckIn = false
                )
            }
        }
        count = 0

        checkin(
            request.copy(
                latitude = GlobalStates.currentLocation?.latitude,
                longitude = GlobalStates.currentLocation?.longitude
            )
        )
    }

    private fun checkin(request: CheckInRequest) = viewModelScope.launch {
        if (_uiState.value.doingCheckIn) return@launch
        _uiState.update {
            it.copy(
                schedulingId = request.schedulingId,
                happening = null,
                doingCheckIn = true,
                pendingCheckIn = null
            )
        }

        repository.checkin(request).onSuccess { response ->
            _uiState.update {
                it.copy(
                    doingCheckIn = false,
                    happening = it.happening?.copy(
                        checkin = HappeningCheckin(value = true),
                        isLoading = false
                    )
                )
            }
            setPendingEvent {
                SemaphoreStateHandler(
                    isGreen = true
                )
            }
            delay(3000)

            setDisablePendingEvent()
            _uiState.update {
                it.copy(happening = null, schedulingId = null)
            }
        }.onError { error ->
            _uiState.update {
                it.copy(doingCheckIn = false)
            }
            setPendingEvent {
                SemaphoreStateHandler(
                    isGreen = false,
                    onRetry = {
                        checkin(request)
                    }
                )
            }
            delay(3000)

            setDisablePendingEvent()
            _uiState.update {
                it.copy(happening = null, schedulingId = null, doingCheckIn = false)
            }
        }
    }

    fun onCheckOutClick(schedulingId: Int) = viewModelScope.launch {
        _uiState.update { it.copy(checkOutSchedulingId = schedulingId) }
    }

    fun confirmCheckOut(confirm: Boolean, request: CheckOutRequest) = viewModelScope.launch {
        if (confirm) checkout(request)
        else {
            _uiState.update { it.copy(errorType = null, checkOutSchedulingId = null) }
            setEnableNewQRCodeRead(true)
        }
    }

    private fun checkout(request: CheckOutRequest) = viewModelScope.launch {
        _uiState.update {
            it.copy(schedulingId = request.schedulingId, checkOutSchedulingId = null)
        }
        repository.checkout(request).onSuccess { response ->
            setPendingEvent { SemaphoreStateHandler(isGreen = true) }
            delay(3000)
            setDisablePendingEvent()
            _uiState.update {
                it.copy(happening = null, schedulingId = null, checkOutSchedulingId = null)
            }
        }.onError { error ->
            setPendingEvent {
                SemaphoreStateHandler(isGreen = false, onStop = {
                    confirmCheckOut(true, request)
                })
            }
            delay(3000)
            setDisablePendingEvent()
            _uiState.update {
                it.copy(
                    checkOutSchedulingId = null,
                    happeningError = error,
                    happening = null,
                    schedulingId = null
                )
            }
        }
    }
}
