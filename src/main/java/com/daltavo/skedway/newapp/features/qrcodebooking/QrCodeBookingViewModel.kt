/*
 * Backs an asset-booking screen, exposing separate state flows for the asset, its availability,
 * issue reporting, taking an anonymous scheduling, saving a booking and editing attendees.
 * getAsset loads the asset by email and, on success, starts the availability request. Favourite
 * status is kept in QrCodeBookingState.isFavorite, which is set through that type's name rather
 * than held in one of this view model's flows. Attendees move through a draft-and-commit cycle:
 * the add-attendee state holds the working list, and only saveAttendeeAddition copies it into
 * uiState, where saveScheduling reads it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TakeAnonymousSchedulingState
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock
import com.daltavo.skedway.newapp.network.repository.QrCodeBookingRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QrCodeBookingViewModel(
    private val repository: QrCodeBookingRepository,
    private val preferences: SkedwayPreferences,
) : ViewModel() {
    /**
     * Holds the loaded asset, its loading and error flags and the committed attendee list that
     * saveScheduling sends.
     */
    private val _uiState = MutableStateFlow(QrCodeBookingUiState())
    val uiState: StateFlow<QrCodeBookingUiState> = _uiState.asStateFlow()

    private val _issueReportUiState = MutableStateFlow(IssueReportUiState())
    val issueReportUiState: StateFlow<IssueReportUiState> = _issueReportUiState.asStateFlow()

    private val _assetAvailabilityState = MutableStateFlow(AssetAvailabilityUiState())
    val assetAvailabilityState: StateFlow<AssetAvailabilityUiState> =
        _assetAvailabilityState.asStateFlow()

    /**
     * Unlike the other backing flows this one is internal, so any code in the same module can
     * write it directly, not only this class.
     */
    internal val _takeAnonymousSchedulingState = MutableStateFlow(TakeAnonymousSchedulingState())
    val takeAnonymousSchedulingState: StateFlow<TakeAnonymousSchedulingState> =
        _takeAnonymousSchedulingState.asStateFlow()

    private val _saveUiState = MutableStateFlow(SaveUiState())
    val saveUiState: StateFlow<SaveUiState> = _saveUiState.asStateFlow()

    private val _addAttendeeUiState = MutableStateFlow(AddAttendeeUiState())
    val addAttendeeUiState: StateFlow<AddAttendeeUiState> =
        _addAttendeeUiState.asStateFlow()

    init {
        // Runs at construction, so the host is in both attendee lists before the screen first
        // reads them.
        setHost()
    }

    fun getAsset(
        assetEmail: String,
    ) = viewModelScope.launch {
        // Uses copy rather than a fresh state, so an asset loaded earlier stays visible while the
        // new request is in flight.
        _uiState.update { it.copy(onLoading = true) }
        repository.getAsset(assetEmail)
            .onSuccess { response ->
                val asset = response.data?.asset
                _uiState.update {
                    it.copy(
                        asset = asset,
                        onLoading = false,
                        onError = null,
                    )
                }
                // AssetLoaded: the favourite flag, and the availability unless the asset shows a message
                QrCodeBookingState.isFavorite = asset?.details?.isFavorite ?: false
                // This starts a separate coroutine that is not awaited, so uiState already shows
                // the asset before availability arrives.
                if (asset?.message == null) getAssetAvailability(assetEmail)
            }
            .onError { error ->
                _uiState.update {
                    it.copy(
                        onLoading = false,
                        onError = error,
                    )
                }
            }
    }

    fun addFavorite(
        assetId: Int,
    ) = viewModelScope.launch {
        // Each outcome sets the flag directly: success marks the asset as a favourite, failure
        // sets it back to not favourite.
        repository.addFavorite(
            assetId = assetId,
        )
            .onSuccess { QrCodeBookingState.isFavorite = true }
            .onError { QrCodeBookingState.isFavorite = false }
    }

    fun removeFavorite(
        assetId: Int,
    ) = viewModelScope.launch {
        // Mirror of addFavorite: success clears the flag and failure sets it back to true.
        repository.removeFavorite(
            assetId = assetId,
        )
            .onSuccess { QrCodeBookingState.isFavorite = false }
            .onError { QrCodeBookingState.isFavorite = true }
    }

    fun issueReport(
        assetId: Int,
        request: IssueReportRequest,
    ) = viewModelScope.launch {
        // Replaces the whole state, so a success or error from an earlier report is cleared before
        // the new request.
        _issueReportUiState.value = IssueReportUiState(onLoading = true)
        repository.issueReport(
            assetId = assetId,
            request,
        )
            .onSuccess {
                _issueReportUiState.value = _issueReportUiState.value.copy(
                    onLoading = false,
                    onSuccess = true,
                    onError = null,
                )
            }
            .onError { error ->
                _issueReportUiState.value = _issueReportUiState.value.copy(
                    onLoading = false,
                    onError = error,
                )
            }
    }

    private fun getAssetAvailability(
        assetEmail: String,
    ) = viewModelScope.launch {
        // A fresh state drops any availability from an earlier load while this request runs.
        _assetAvailabilityState.value = AssetAvailabilityUiState(onLoading = true)
        repository.getAssetAvailability(assetEmail)
            .onSuccess { availability ->
                _assetAvailabilityState.value = _assetAvailabilityState.value.copy(
                    onLoading = false,
                    assetAvailability = availability.data,
                    onError = null,
                )
            }
            .onError { error ->
                _assetAvailabilityState.value = _assetAvailabilityState.value.copy(
                    onLoading = false,
                    onError = error,
                )
            }
    }

    fun takeAnonymousScheduling(
        schedulingId: Int,
    ) = viewModelScope.launch {
        // Starts from a new state, so a leftover error or success dialog from an earlier attempt
        // is cleared.
        _takeAnonymousSchedulingState.value =
            TakeAnonymousSchedulingState(
                onLoading = true,
            )
        repository.takeAnonymousScheduling(
            schedulingId,
        )
            .onSuccess {
                _takeAnonymousSchedulingState.value =
                    _takeAnonymousSchedulingState.value.copy(
                        onLoading = false,
                        showSuccessDialog = true,
                        onError = null,
                    )
            }
            .onError { error ->
                _takeAnonymousSchedulingState.value =
                    _takeAnonymousSchedulingState.value.copy(
                        onLoading = false,
                        onError = error,
                    )
            }
    }

    fun saveScheduling(timeBlock: TimeBlock) = viewModelScope.launch {
        val asset = _uiState.value.asset
        // With no asset loaded, the request is built with asset id 0.
        val assetId = asset?.id ?: 0
        val startDate = timeBlock.startDate.orEmpty()
        val endDate = timeBlock.endDate.orEmpty()
        // The host is always part of the booking, so it is not sent as an attendee
        val attendeeEmails = _uiState.value.attendees
            ?.mapNotNull { it.email }
            ?.filter { email ->
                email != preferences.host.email
            }

        // Arguments are positional, so their order must match the SchedulingRequest constructor;
        // the two nulls fill its fourth and fifth parameters.
        val schedulingRequest = SchedulingRequest(
            assetId,
            startDate,
            endDate,
            null,
            null,
            attendeeEmails,
        )

        // Set only after the request is built, just before the network call, so the loading flag
        // covers only the save itself.
        _saveUiState.value = SaveUiState(onLoading = true)

        repository.saveScheduling(schedulingRequest)
            .onSuccess { response ->
                _saveUiState.value = _saveUiState.value.copy(
                    onLoading = false,
                    showSuccessDialog = true,
                    onError = null,
                    response = response,
                )
            }
            .onError { error ->
                // SaveSchedulingError: the error dialog shows the server's message
                _saveUiState.value = _saveUiState.value.copy(
                    onLoading = false,
                    onError = error,
                    showErrorDialog = true,
                )
            }
    }

    fun dismissSaveErrorDialog() {
        // One dismiss action serves both flows: it closes the save error dialog and also clears
        // any error from taking an anonymous scheduling.
        _saveUiState.update {
            it.copy(
                showErrorDialog = false,
                onError = null,
            )
        }
        _takeAnonymousSchedulingState.update {
            it.copy(onError = null)
        }
    }

    fun dismissSuccessDialog() {
        // Clears the success flag on both the save and the anonymous scheduling state, so one
        // success dialog closes for either action.
        _saveUiState.update {
            it.copy(showSuccessDialog = false)
        }
        _takeAnonymousSchedulingState.update {
            it.copy(showSuccessDialog = false)
        }
    }

    private fun setHost() = viewModelScope.launch {
        // The host is read once here; a later change to preferences.host does not reach either
        // list until cancelAttendeeAddition falls back to it.
        val host = preferences.host

        _uiState.update {
            it.copy(
                attendees = listOf(
                    host,
                ),
            )
        }

        _addAttendeeUiState.update {
            it.copy(addedItems = listOf(host))
        }
    }

    fun searchAttendee(
        query: String,
    ) = viewModelScope.launch {
        // Only searches names of 3 or more characters (AttendeeSearch)
        if (query.length < 3) return@launch _addAttendeeUiState.update { it.copy(searchResultItems = emptyFlow(), searchQuery = query) }
        // The repository's result is a flow that is stored in the state, not collected here; the
        // screen is left to collect it.
        val results = repository.searchAttendee(
            query,
        )
        _addAttendeeUiState.update {
            it.copy(
                searchResultItems = results,
                searchQuery = query,
            )
        }
    }

    fun selectAttendee(user: User) {
        // Appends to the draft list only; selecting a user already in it adds a second entry, and
        // uiState is unchanged until saveAttendeeAddition.
        _addAttendeeUiState.update { state ->
            state.copy(
                searchQuery = "",
                addedItems = state.addedItems + user,
            )
        }
    }

    fun removeSelectedAttendee(user: User) {
        // The filter drops every entry equal to the user, including the host if the host is
        // passed.
        _addAttendeeUiState.update { state ->
            state.copy(
                searchQuery = "",
                addedItems = state.addedItems.filter { it != user },
            )
        }
    }

    fun cancelAttendeeAddition() {
        // Resets the draft to the committed list; if uiState has no list, the draft falls back to
        // just the host.
        val initialAttendees = _uiState.value.attendees ?: listOf(preferences.host)
        _addAttendeeUiState.update {
            it.copy(
                searchQuery = "",
                addedItems = initialAttendees,
            )
        }
    }

    fun saveAttendeeAddition() {
        // The draft list is read before the query is cleared and is then committed as a whole,
        // replacing the attendees in uiState.
        val addedAttendees = _addAttendeeUiState.value.addedItems
        _addAttendeeUiState.update {
            it.copy(searchQuery = "")
        }
        _uiState.update {
            it.copy(
                attendees = addedAttendees,
            )
        }
    }
}
