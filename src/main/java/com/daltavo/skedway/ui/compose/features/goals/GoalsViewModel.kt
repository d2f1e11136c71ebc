/*
 * Keeps the goals screen state in one StateFlow and loads the shown month's records from
 * GoalsRepository. Changing the month and refreshing both end in getMonthRecords. Each new load
 * cancels the one before.
 */
package com.daltavo.skedway.ui.compose.features.goals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.repository.subscription.GoalsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/** The goals and the bookings/accesses of the month shown (user-app/goals/scheduling/history). */
class GoalsViewModel(private val repository: GoalsRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(GoalsUiState())
    val uiState: StateFlow<GoalsUiState> = _uiState.asStateFlow()
    /**
     * Holds the latest load. Cancelling it when a new load starts keeps a slower, older response
     * from writing another month's records.
     */
    private var loadJob: Job? = null

    fun getMonthRecords(): Job = viewModelScope.launch {
        // Sets loading and clears the old error before the call. The later update writes records
        // and error together, so a failed load leaves records as result.data.
        _uiState.update { it.copy(isLoading = true, error = null) }
        val result = repository.getMonthRecords(_uiState.value.month)
        _uiState.update { it.copy(isLoading = false, records = result.data, error = result.errorType) }
    }.also { job -> loadJob?.cancel(); loadJob = job }

    /** [direction] -1 for the month before, 1 for the month after. */
    fun changeMonth(direction: Int): Job {
        // The Calendar is cloned before add, so the previous state's month object is not changed.
        // For example, January with direction -1 becomes December of the year before. Records are
        // cleared to null so the old month does not show while the new one loads.
        _uiState.update { state -> state.copy(month = (state.month.clone() as Calendar).apply { add(Calendar.MONTH, direction) }, records = null) }
        return getMonthRecords()
    }

    fun refreshRecords(): Job {
        // reloadAnimation stays true until stopAnimation is called. The load itself never resets
        // it.
        _uiState.update { it.copy(reloadAnimation = true) }
        return getMonthRecords()
    }

    fun stopAnimation() = _uiState.update { it.copy(reloadAnimation = false) }
}
