/*
 * Drives the QR code check-in screen. On creation it loads the bookings happening now, and each
 * scanned code must be a valid email that is then matched against those bookings' asset emails. A
 * matching booking that can check in goes straight to the repository, or first waits in
 * checkLocation when geolocation is required, until the screen calls checkinWithLocation with that
 * request; any other valid code sets the flag to open the asset's booking page. Check-out is two
 * steps, onCheckOutClick and then confirmCheckOut. Everything the screen shows lives in one
 * StateFlow, and the enableNewQRCodeRead flag is turned off on each scan and back on after dialogs
 * close or loads finish.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningMessage
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.features.qrcodecenter.model.QrCodeErrorType
import com.daltavo.skedway.newapp.network.repository.QrCodeCenterRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.utils.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QrCodeCenterViewModel(private val repository: QrCodeCenterRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(QrCodeCenterUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Number of one-second waits already spent polling for a location fix in checkinWithLocation;
     * it is reset to 0 once the wait ends.
     */
    private var count = 0

    init {
        getHappening()
    }

    fun checkQrCode(content: String) = viewModelScope.launch {
        // Reads are blocked before the guard, so a scan ignored during a check-in or an open
        // dialog stays blocked until a dismissal or a later load turns reads back on.
        enableNewQRCodeRead = false
        if (_uiState.value.doingCheckIn || _uiState.value.errorDialog != null) return@launch

        if (!content.isValidEmail()) {
            _uiState.update { it.copy(errorDialog = QrCodeErrorType.TypeQrCodeInvalid) }
            return@launch
        }

        // Matching uses the content exactly as scanned, while the lowercase form is what gets sent
        // on; the first happening whose asset emails contain it wins.
        val happening =
            _uiState.value.happeningNow.firstOrNull { it.assetEmails?.contains(content) == true }

        // A happening that is found but fails isCheckIn or has no id falls through to the asset
        // page below.
        if (happening != null && happening.isCheckIn() && happening.id != null) {
            proceedToCheckin(happening, content.lowercase())
            return@launch
        }

        // No booking to check in on this asset: open the asset's page
        _uiState.update {
            it.copy(
                errorDialog = null,
                isNavigateToQrCodeBooking = true,
                assetEmailRead = content.lowercase()
            )
        }
    }

    fun dismissErrorDialog() = viewModelScope.launch {
        // Dismissing also drops any check-in still waiting for a location.
        _uiState.update { it.copy(errorDialog = null, checkLocation = null) }
        enableNewQRCodeRead = true
    }

    fun setPermissionError(error: QrCodeErrorType?) = viewModelScope.launch {
        _uiState.update { it.copy(errorDialog = error, checkLocation = null) }
        // The error stays up for 3 seconds before scanning resumes, whether or not the user
        // dismisses it.
        delay(3000)
        enableNewQRCodeRead = true
    }

    fun setLocationError(type: QrCodeErrorType) = viewModelScope.launch {
        // Unlike setPermissionError, scanning is not turned back on here; that waits for
        // dismissErrorDialog.
        _uiState.update { it.copy(errorDialog = type, checkLocation = null) }
    }

    fun getHappening() = viewModelScope.launch {
        // Replacing the whole state instead of copying it clears earlier errors, messages, loading
        // markers and navigation flags.
        _uiState.value = QrCodeCenterUiState(onLoading = true)
        repository.getHappening().onSuccess { response ->
            _uiState.update {
                it.copy(
                    onLoading = false,
                    happeningNow = response.data.orEmpty()
                )
            }
            // The home screen gets the number of happenings, or 0 when data is null.
            RefreshHomeState.availableActions = response.data?.size ?: 0
        }.onError { error ->
            _uiState.update {
                it.copy(onLoading = false, onError = error)
            }
        }
        // Scanning resumes 1 second after the load ends, after both success and error.
        delay(1000)
        enableNewQRCodeRead = true
    }

    // A check-in that validates geolocation waits in the state for the screen to get the location (ProceedToCheckin)
    private fun proceedToCheckin(
        happening: HappeningNow,
        spaceEmail: String
    ) = viewModelScope.launch {
        // checkQrCode has already checked that the id is non-null, so the 0 fallback is not
        // reached from there; lat and lng stay null until checkinWithLocation fills them.
        val request = CheckInRequest(happening.id ?: 0, spaceEmail, null, null)
        if (happening.geolocationCheckin) {
            _uiState.update { it.copy(checkLocation = request) }
        } else {
            checkin(request)
        }
    }

    fun checkinWithLocation(request: CheckInRequest) = viewModelScope.launch {
        // The item is marked as loading before the wait, so progress shows while polling.
        _uiState.update { it.copy(checkLocation = null, onItemLoading = request.schedulingId) }

        // Wait up to 15 seconds for a location fix before checking in
        while (GlobalStates.currentLocation == null && count < 15) {
            delay(1000)
            count++
        }
        // For example, a fix that arrives after 3 polls ends the loop with count at 3; after 15
        // polls with no fix, lat and lng are sent as null.
        count = 0

        checkin(
            request.copy(
                lat = GlobalStates.currentLocation?.latitude,
                lng = GlobalStates.currentLocation?.longitude
            )
        )
    }

    private fun checkin(request: CheckInRequest) = viewModelScope.launch {
        // This guard stops a second check-in from starting while one is running; doingCheckIn is
        // cleared on both outcomes.
        if (_uiState.value.doingCheckIn) return@launch
        _uiState.update { it.copy(onItemLoading = request.schedulingId, doingCheckIn = true) }

        repository.checkin(request).onSuccess { response ->
            _uiState.update {
                it.copy(
                    onItemLoading = null,
                    doingCheckIn = false,
                    onItemMessage = HappeningMessage(response.schedulingIds, R.drawable.ic_checkin_done, response.message)
                )
            }
            RefreshHomeState.refreshHomeScheduling = true
            Analytics.trackEvent(AnalyticsText.QrCodeCenterCheckInCompleted)
            // The success message shows for 2 seconds, then getHappening replaces the state, which
            // removes the message and turns scanning back on a second later.
            delay(2000)
            getHappening()
        }.onError { error ->
            _uiState.update {
                it.copy(
                    onItemLoading = null,
                    doingCheckIn = false,
                    onItemMessage = HappeningMessage(listOf(request.schedulingId), R.drawable.ic_checkin_alert, error.message.orEmpty())
                )
            }
            // On failure there is no reload, so the alert is cleared and scanning turned back on
            // directly after 3 seconds.
            delay(3000)
            enableNewQRCodeRead = true
            _uiState.update { it.copy(onItemMessage = null) }
        }
    }

    fun onCheckOutClick(schedulingId: Int) = viewModelScope.launch {
        _uiState.update { it.copy(requestedCheckout = schedulingId) }
    }

    fun confirmCheckOut(confirm: Boolean, request: CheckOutRequest) = viewModelScope.launch {
        // The confirmation request is cleared first, so the dialog closes whether the user
        // confirms or cancels.
        _uiState.update { it.copy(requestedCheckout = null) }
        if (confirm) checkout(request)
        else enableNewQRCodeRead = true
    }

    private fun checkout(request: CheckOutRequest) = viewModelScope.launch {
        _uiState.update { it.copy(onItemLoading = request.schedulingId) }
        repository.checkout(request).onSuccess { response ->
            _uiState.update {
                it.copy(
                    onItemLoading = null,
                    onItemMessage = HappeningMessage(listOf(request.schedulingId), R.drawable.ic_checkin_done, response.message)
                )
            }
            RefreshHomeState.refreshHomeScheduling = true
            Analytics.trackEvent(AnalyticsText.QrCodeCenterCheckOutCompleted)
            delay(2000)
            getHappening()
        }.onError { error ->
            _uiState.update {
                it.copy(
                    onItemLoading = null,
                    onItemMessage = HappeningMessage(listOf(request.schedulingId), R.drawable.ic_checkin_alert, error.message.orEmpty())
                )
            }
            // The failure alert is cleared after 2 seconds, without a reload.
            delay(2000)
            _uiState.update { it.copy(onItemMessage = null) }
        }
    }
}
