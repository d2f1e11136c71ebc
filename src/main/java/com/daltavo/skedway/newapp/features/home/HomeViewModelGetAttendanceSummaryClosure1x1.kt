/*
 * Handles a successful attendance-summary response: invoked as a suspend function, it copies the
 * current attendance UI state with loading ended, error cleared and the response data stored, then
 * resets a shared refresh flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetAttendanceSummaryClosure1x1(private val model: HomeViewModel) :
    suspend (BaseResponse<AttendanceSummary>) -> Unit {
    override suspend fun invoke(response: BaseResponse<AttendanceSummary>) {
        model._attendanceSummaryUiState.update {
            it.copy(
                isLoading = false,
                error = null,
                attendanceSummary = response.data,
                // Lets the UI write the check-in flag back into the state.
                isAckSelected = { value ->
                    model._attendanceSummaryUiState.value =
                        model._attendanceSummaryUiState.value.copy(isuserCheckedBefore = value)
                }
            )
        }
        // Runs only after the state update; the matching error handler never resets this flag, so
        // a failed load leaves it set.
        RefreshHomeState.refreshAttendance = false
    }
}
