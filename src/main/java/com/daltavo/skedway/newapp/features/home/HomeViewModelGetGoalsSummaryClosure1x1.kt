/*
 * Handles a successful goals-summary response by ending loading, clearing the error and storing
 * the data in the goals UI state.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetGoalsSummaryClosure1x1(private val model: HomeViewModel) :
    suspend (BaseResponse<GoalsSummary>) -> Unit {
    override suspend fun invoke(response: BaseResponse<GoalsSummary>) {
        model._goalsSummaryUiState.update {
            it.copy(
                isLoading = false,
                error = null,
                goalsSummary = response.data,
                isLoaded = true
            )
        }
    }
}
