/*
 * Loads the user's groups once when created. Then, on request, it loads attendance for one group
 * from today through six days later. All results go into one StateFlow. Only the newest attendance
 * request is kept running.
 */
package com.daltavo.skedway.ui.compose.features.groups.mygroups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

/** The groups of the user and, for the group on screen, who of it is in the office on each of the next seven days. */
class MyGroupsEventsViewModel(private val repository: MyGroupsRepository) : ViewModel() {

    /**
     * The callback only changes currentPage and does not load anything. Callers follow it with
     * getGroup. It can use _uiState because it runs only after construction.
     */
    private val _uiState: MutableStateFlow<MyGroupsEventsUiState> = MutableStateFlow(MyGroupsEventsUiState(onCurrentPageChange = { page -> _uiState.update { it.copy(currentPage = page) } }))
    val uiState: StateFlow<MyGroupsEventsUiState> = _uiState.asStateFlow()

    private var groupJob: Job? = null

    init {
        viewModelScope.launch {
            val response = repository.fetchGroups()
            _uiState.update {
                // The group list is unwrapped from the response's nested data, and null becomes
                // empty. The error dialog shows exactly when an error type came back.
                it.copy(loading = false, groups = response.data?.data.orEmpty(), error = response.errorType, showErrorDialog = response.errorType != null)
            }
        }
    }

    fun getGroup(page: Int) = viewModelScope.launch {
        // A page outside the list returns early and leaves loadingCard unchanged.
        val group = _uiState.value.groups.getOrNull(page) ?: return@launch
        _uiState.update { it.copy(loadingCard = true) }
        val today = LocalDate.now()
        // The window is seven days including today: today and today plus six, as ISO date strings.
        val response = repository.fetchGroupsAttendance(group.id.toInt(), today.toString(), today.plusDays(6).toString())
        _uiState.update {
            // Each response replaces both days and error. A failure leaves an empty week, and a
            // success clears any older error.
            it.copy(loadingCard = false, groupsEvents = response.data?.data?.days.orEmpty(), error = response.errorType, showErrorDialog = response.errorType != null)
        }
    }.also { job ->
        groupJob?.cancel()
        // The previous request is cancelled so a late reply for another page cannot overwrite this
        // one.
        groupJob = job
    }

    /**
     * Only hides the dialog. The error value stays in state.
     */
    fun dismissError() = _uiState.update { it.copy(showErrorDialog = false) }
}
