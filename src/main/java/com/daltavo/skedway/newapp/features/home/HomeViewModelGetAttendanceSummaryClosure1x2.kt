/*
 * Handles a failed attendance-summary request: it ends loading, stores the API error and
 * reinstalls the isAckSelected callback, leaving the shared refresh flag unchanged.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetAttendanceSummaryClosure1x2(private val model: HomeViewModel) :
    suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        model._attendanceSummaryUiState.update {
            it.copy(
                isLoading = false,
                error = e,
                // Lets the UI write the check-in flag back into the state.
                isAckSelected = { value ->
                    model._attendanceSummaryUiState.value =
                        model._attendanceSummaryUiState.value.copy(isuserCheckedBefore = value)
                }
            )
        }
    }
}
