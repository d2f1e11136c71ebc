/*
 * Runs booking, availability-check, check-in and anonymous-confirmation requests through
 * BookingRepository on viewModelScope and reports their outcomes to the UI. Save results go to
 * schedulingLiveData as a (saved scheduling, error message) pair, while check-in and anonymous
 * confirmation share checkInLiveData as a (dialog type, ApiError) pair; the availability check
 * answers through a callback instead. Every authenticated call reuses the token read once at
 * construction. clearResult resets both streams so a stale pair is not shown again.
 */
package com.daltavo.skedway.model

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.base.sk.ApiError
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.repository.subscription.BookingRepository
import com.daltavo.skedway.ui.widget.DialogLocationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookingViewModel(
    private val repository: BookingRepository,
    context: Context
) : ViewModel() {

    /**
     * Exactly one side of each pair is meant to be set: the saved scheduling on success or the
     * server message on failure, with (null, null) meaning cleared.
     */
    private val _schedulingLiveData = MutableLiveData<Pair<SavedScheduling?, String?>>()
    val schedulingLiveData: LiveData<Pair<SavedScheduling?, String?>> get() = _schedulingLiveData
    private val _checkInLiveData = MutableLiveData<Pair<DialogLocationType?, ApiError?>>()
    val checkInLiveData: LiveData<Pair<DialogLocationType?, ApiError?>> get() = _checkInLiveData
    /**
     * Read only at construction and never refreshed, and it falls back to an empty string when no
     * token is stored.
     */
    val authToken = context.getAuthToken() ?: ""

    fun saveScheduling(
        recurrence: Boolean,
        scheduling: Scheduling,
        location: Location? = null
    ): Job =
        viewModelScope.launch {
            val result = repository.saveScheduling(authToken, recurrence, scheduling, location)
            // A successful save raises the home-screen refresh flags, so the home screen reloads
            // schedulings and suggestions and rechecks the last review.
            result.data?.let {
                _schedulingLiveData.postValue(Pair(it, null))
                RefreshHomeState.refreshHomeScheduling = true
                RefreshHomeState.refreshSuggestion = true
                RefreshHomeState.checkLastReview = true
            }
            // This is checked separately from data, so if a response carries both, both pairs are
            // posted and the message pair is posted last.
            result.message?.let {
                _schedulingLiveData.postValue(Pair(null, it))
            }
        }

    fun checkHasScheduling(
        startDate: String,
        endDate: String,
        typeId: Long,
        result: (Boolean) -> Unit
    ) {
        // The callback runs inside viewModelScope, so it is skipped if the ViewModel is cleared
        // before the response arrives.
        viewModelScope.launch {
            val response = repository.checkHasScheduling(authToken, startDate, endDate, typeId)
            result(response.hasScheduling)
        }
    }

    fun checkIn(
        schedulingId: Int,
        spaceEmail: String,
        latitude: String?,
        longitude: String?,
    ): Job =
        viewModelScope.launch {
            val result =
                repository.checkIn(authToken, schedulingId, spaceEmail, latitude, longitude)
            // Only the presence of data matters here, and its contents are ignored.
            if (result.data != null) {
                _checkInLiveData.postValue(Pair(DialogLocationType.TypeSuccess, null))
            }
            result.message?.let {
                _checkInLiveData.postValue(Pair(null, ApiError(result.title, it)))
            }
        }

    /**
     * The request is made without the auth token, and success is reported on the same check-in
     * stream with a distinct dialog type.
     */
    fun confirmAnonymousScheduling(
        schedulingId: Int
    ): Job =
        viewModelScope.launch {
            val result =
                repository.confirmAnonymousScheduling(schedulingId)
            if (result.data != null) {
                _checkInLiveData.postValue(Pair(DialogLocationType.TypeAnonymousSuccess, null))
            }
            result.message?.let {
                _checkInLiveData.postValue(Pair(null, ApiError(result.title, it)))
            }
        }

    /**
     * The (null, null) pairs let observers reset their UI instead of acting again on the previous
     * result.
     */
    fun clearResult() {
        _schedulingLiveData.postValue(Pair(null, null))
        _checkInLiveData.postValue(Pair(null, null))
    }
}
