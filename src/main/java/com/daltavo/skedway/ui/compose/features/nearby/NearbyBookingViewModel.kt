/*
 * Holds the UI state for a nearby-booking flow: search for a coworker, load that coworker's
 * schedulings, pick one on a map, then fill in and save a booking summary. Each of the four
 * StateFlows backs one step and changes only through copy() updates launched in viewModelScope.
 * Choosing a coworker resets the scheduling state and stores the coworker in the search history,
 * which is reloaded after every successful insert or delete. saveScheduling does not read the
 * resume state; the caller passes a ready Scheduling, and a successful save raises the shared home
 * refresh flag.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.model.entity.nearby.NearbySpace
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.repository.subscription.NearbyBookingRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NearbyBookingViewModel(private val repository: NearbyBookingRepository): ViewModel() {

    private val _searchViewState = MutableStateFlow(SearchViewState())
    val searchViewState: StateFlow<SearchViewState> = _searchViewState.asStateFlow()
    /**
     * isLoading starts true because the init block loads the history at once. It is cleared only
     * when the repository returns data or an error.
     */
    data class SearchViewState(
        val isLoading: Boolean = true,
        val error: SkErrorType? = null,
        val searchTerm: String = "",
        val searchHistory: List<AttendeeSearch> = listOf()
    )

    /**
     * This block must stay below _searchViewState, because initializers and init blocks run in
     * source order. getSearchHistory touches only that flow.
     */
    init {
        getSearchHistory()
    }

    private val _schedulingViewState = MutableStateFlow(SchedulingViewState())
    val schedulingViewState: StateFlow<SchedulingViewState> = _schedulingViewState.asStateFlow()
    /**
     * needLoadScheduling starts true and is set back to true on every coworker change.
     * getAttendeeSchedulingWith sets it false on either outcome, so one fetch per selected
     * coworker can be keyed on it.
     */
    data class SchedulingViewState(
        val needLoadScheduling: Boolean = true,
        val isLoading: Boolean = false,
        val listScheduling: List<AttendeeScheduling> = listOf(),
        val error: SkErrorType? = null,
        val coworker: AttendeeSearch? = null,
        val isSuccess: Boolean = false
    )

    private val _mapViewState = MutableStateFlow(MapViewState())
    val mapViewState: StateFlow<MapViewState> = _mapViewState.asStateFlow()
    data class MapViewState(
        val scheduling: AttendeeScheduling? = null
    )

    private val _resumeViewState = MutableStateFlow(ResumeViewState())
    val resumeViewState: StateFlow<ResumeViewState> = _resumeViewState.asStateFlow()
    /**
     * start and end default to the time this state was built. updateScheduling or updateTimes
     * replaces them.
     */
    data class ResumeViewState(
        val error: SkErrorType? = null,
        val coworker: AttendeeSearch? = null,
        val scheduling: AttendeeScheduling? = null,
        val start: Calendar = Calendar.getInstance(),
        val end: Calendar = Calendar.getInstance(),
        val space: NearbySpace? = null,
        val subject: String = "",
        val amenities: List<Amenity> = listOf(),
        val notes: String = "",
        val isSaving: Boolean = false,
        val isSuccess: Boolean = false
    )

    /**
     * Each call builds a new paging flow, so call it once per query and keep the result. cachedIn
     * shares the loaded pages with later collectors while the ViewModel lives.
     */
    fun findAttendeeWith(authToken: String, query: String): Flow<PagingData<AttendeeSearch>> {
        return repository.fetchAttendees(authToken, query).cachedIn(viewModelScope)
    }

    fun updateSearchTerm(searchTerm: String) = viewModelScope.launch {
        _searchViewState.update {
            it.copy(searchTerm = searchTerm)
        }
    }

    /**
     * A null coworker clears the selection in the scheduling and resume states and leaves the
     * history unchanged. A non-null one is also saved to the history.
     */
    fun updateCoworker(coworker: AttendeeSearch?) = viewModelScope.launch {
        _searchViewState.update {
            it.copy(
                searchTerm = ""
            )
        }
        _schedulingViewState.update {
            it.copy(
                coworker = coworker,
                needLoadScheduling = true,
                error = null
            )
        }
        _resumeViewState.update {
            it.copy(coworker = coworker)
        }
        coworker?.let {
            // The stamp mutates the same object that was just placed in both state flows, before
            // the insert is launched.
            it.createdDate = System.currentTimeMillis()
            insertCoworker(coworker)
        }
    }

    /**
     * If startDate or endDate is null, that bound falls back to the current time. For example, a
     * scheduling with only a start date gets end equal to now.
     */
    fun updateScheduling(scheduling: AttendeeScheduling) = viewModelScope.launch {
        _mapViewState.update {
            it.copy(
                scheduling = scheduling
            )
        }
        _resumeViewState.update {
            // AttendeeScheduling start/endDate are strings so both must be parsed
            // before handing Calendar to the resume view
            val start = scheduling.startDate?.toCalendar() ?: Calendar.getInstance()
            val end = scheduling.endDate?.toCalendar() ?: Calendar.getInstance()
            it.copy(
                scheduling = scheduling,
                start = start,
                end = end
            )
        }
    }

    fun updateSpace(space: NearbySpace) = viewModelScope.launch {
        _resumeViewState.update {
            // Amenities are cleared because any amenities chosen earlier belonged to the previous
            // space.
            it.copy(space = space, amenities = listOf())
        }
    }

    fun updateTimes(start: Calendar, end: Calendar) = viewModelScope.launch {
        _resumeViewState.update {
            it.copy(start = start, end = end)
        }
    }

    fun updateSubject(subject: String) = viewModelScope.launch {
        _resumeViewState.update {
            it.copy(subject = subject)
        }
    }

    fun updateAmenities(amenities: List<Amenity>, notes: String) = viewModelScope.launch {
        _resumeViewState.update {
            it.copy(amenities = amenities, notes = notes)
        }
    }

    fun clearSaveError() = viewModelScope.launch {
        _resumeViewState.update {
            it.copy(error = null)
        }
    }

    /**
     * The result can carry data, an errorType, both or neither. With neither, isLoading stays
     * true. With both, the error update runs second and the state keeps both the history and the
     * error.
     */
    private fun getSearchHistory() = viewModelScope.launch {
        val result = repository.getCoworkers()
        result.data?.let { history ->
            _searchViewState.update {
                it.copy(
                    isLoading = false,
                    searchHistory = history
                )
            }
        }
        result.errorType?.let { errorType ->
            _searchViewState.update {
                it.copy(
                    isLoading = false,
                    error = errorType
                )
            }
        }
    }

    /**
     * The history is reloaded only when the insert returns data. A result with an errorType leaves
     * the search state as it was.
     */
    private fun insertCoworker(coworker: AttendeeSearch) = viewModelScope.launch {
        val result = repository.insertCoworker(coworker)
        result.data?.let {
            getSearchHistory()
        }
    }

    /**
     * As with insertCoworker, the list refreshes only on a data result.
     */
    fun deleteCoworker(coworker: AttendeeSearch) = viewModelScope.launch {
        val result = repository.deleteCoworker(coworker)
        result.data?.let {
            getSearchHistory()
        }
    }

    /**
     * isLoading is raised before the request so the screen can show progress. Any earlier error is
     * not cleared here; updateCoworker does that.
     */
    fun getAttendeeSchedulingWith(authToken: String, userId: Int) = viewModelScope.launch {
        _schedulingViewState.update {
            it.copy(
                isLoading = true
            )
        }
        val result = repository.getAttendeeSchedulingWith(authToken, userId)
        result.data?.let { listColleagueScheduling ->
            _schedulingViewState.update {
                it.copy(
                    needLoadScheduling = false,
                    isLoading = false,
                    listScheduling = listColleagueScheduling
                )
            }
        }
        result.errorType?.let { errorType ->
            _schedulingViewState.update {
                it.copy(
                    needLoadScheduling = false,
                    isLoading = false,
                    error = errorType
                )
            }
        }
    }

    /**
     * isSaving brackets the request. It is set true first and turned back to false by whichever
     * result branch runs.
     */
    fun saveScheduling(
        authToken: String,
        scheduling: Scheduling,
        location: Location? = null
    ) = viewModelScope.launch {
        _resumeViewState.update {
            it.copy(isSaving = true)
        }
        val result = repository.saveScheduling(
            authToken,
            false,
            scheduling,
            location)
        result.data?.let {
            _resumeViewState.update {
                it.copy(isSaving = false, isSuccess = true)
            }
            // This global flag is set only on success, so the home screen is asked to reload its
            // schedulings only after a booking is saved.
            RefreshHomeState.refreshHomeScheduling = true
        }
        // isSuccess stays false on failure. clearSaveError removes the error so the user can try
        // to save again.
        result.errorType?.let { errorType ->
            _resumeViewState.update {
                it.copy(error = errorType, isSaving = false)
            }
        }
    }
}
