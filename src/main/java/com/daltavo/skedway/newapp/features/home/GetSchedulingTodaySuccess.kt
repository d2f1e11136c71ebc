/*
 * Applies a successful today's-scheduling response to the home UI state and clears any earlier
 * error, then resets the shared refresh flags.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.SchedulingTodayResponse
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class GetSchedulingTodaySuccess(private val viewModel: HomeViewModel) : suspend (BaseResponse<SchedulingTodayResponse>) -> Unit {
    override suspend fun invoke(response: BaseResponse<SchedulingTodayResponse>) {
        // update re-applies the copy if the state changed at the same time, and a null data
        // payload yields empty lists rather than null.
        viewModel._homeUiState.update {
            it.copy(
                error = null,
                showSchedulingTodayErrorMessage = false,
                schedulingTodayEmpty = response.data?.schedulings ?: emptyList(),
                schedulingToday = response.data?.schedulings ?: emptyList()
            )
        }
        // With no data, available actions fall back to 0.
        RefreshHomeState.availableActions = response.data?.availableActions ?: 0
        RefreshHomeState.refreshHomeScheduling = false
        RefreshHomeState.pullToRefreshHomeState = false
    }
}
