/*
 * Handles a failed goals-summary request: loading ends and the error is stored, while goalsSummary
 * and isLoaded keep their previous values.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetGoalsSummaryClosure1x2(private val model: HomeViewModel) :
    suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        model._goalsSummaryUiState.update {
            it.copy(
                isLoading = false,
                error = e
            )
        }
    }
}
