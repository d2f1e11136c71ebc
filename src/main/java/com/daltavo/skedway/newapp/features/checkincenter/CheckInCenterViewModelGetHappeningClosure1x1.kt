/*
 * Applies a successful happening-now load. It ends loading and refreshing, stores the returned
 * list, and publishes the list's size as RefreshHomeState.availableActions.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningNow
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelGetHappeningClosure1x1(
    private val viewModel: CheckInCenterViewModel
) : suspend (BaseResponse<List<HappeningNow>>) -> Unit {
    override suspend fun invoke(response: BaseResponse<List<HappeningNow>>) {
        viewModel._uiState.update {
            it.copy(
                onLoading = false,
                isRefreshing = false,
                happeningNow = response.data ?: emptyList()
            )
        }

        // Three items give 3; a null payload gives 0, matching the empty list above.
        RefreshHomeState.availableActions = response.data?.size ?: 0
    }
}
