/*
 * Success callback for today's schedulings: writes the list into the home UI state, starts a
 * catalog-type load when none are held, then updates shared RefreshHomeState values.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.SchedulingTodayResponse
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetSchedulingTodayClosure1x1(
    private val viewModel: HomeViewModel
) : suspend (BaseResponse<SchedulingTodayResponse>) -> Unit {

    override suspend fun invoke(response: BaseResponse<SchedulingTodayResponse>) {
        viewModel._uiState.update {
            // The same list goes into both schedulingList and originalSchedulingList, and null
            // data gives empty lists for both.
            it.copy(
                isLoading = false,
                error = null,
                showError = false,
                schedulingList = response.data?.schedulings ?: listOf(),
                originalSchedulingList = response.data?.schedulings ?: listOf()
            )
        }

        // Reads the state just updated above, so the load runs only while catalogTypes is still
        // empty.
        if (viewModel._uiState.value.catalogTypes.isEmpty()) {
            viewModel.getDbCatalogTypes()
        }
        // Null data falls back to 0 actions.
        RefreshHomeState.availableActions = response.data?.availableActions ?: 0
        // Reset after the state update; SetFocusMode's success callback sets it back to true.
        RefreshHomeState.refreshHomeScheduling = false
    }
}
