/*
 * Stores a BaseApiError in the home UI state, sets showSchedulingTodayErrorMessage, then clears
 * the shared pull-to-refresh flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class GetSchedulingTodayFailure(private val viewModel: HomeViewModel): suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        viewModel._homeUiState.update {
            it.copy(
                error = e,
                showSchedulingTodayErrorMessage = true,
            )
        }
        // Set to false whatever its prior value, after the UI state already holds the error.
        RefreshHomeState.pullToRefreshHomeState = false
    }
}
