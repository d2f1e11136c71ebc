/*
 * Stores a loaded goals summary in the goals UI state and clears loading and any error.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.network.utils.BaseResponse

import kotlinx.coroutines.flow.update

fun HomeViewModel.onGoalsSummaryLoaded(response: BaseResponse<GoalsSummary>) {
    _goalsSummaryUiState.update {
        // Sets firstSuccess to true on every success, even when response.data is null.
        it.copy(
            loading = false,
            error = null,
            goalsSummary = response.data,
            firstSuccess = true)
    }
}
