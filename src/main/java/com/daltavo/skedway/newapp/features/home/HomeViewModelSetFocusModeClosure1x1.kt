/*
 * Success callback for setting focus mode: ends loading, clears the error, installs a
 * switch-change handler and marks home scheduling for refresh.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.flow.update

internal class HomeViewModelSetFocusModeClosure1x1(
    private val viewModel: HomeViewModel
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        viewModel._focusModeUiState.update {
            // The installed handler only copies the new checked value into focusModeChecked and
            // sends no request.
            it.copy(
                isLoading = false,
                error = null,
                onFocusModeCheckedChange = { checked ->
                    viewModel._focusModeUiState.value =
                        viewModel._focusModeUiState.value.copy(
                            focusModeChecked = checked
                        )
                }
            )
        }
        // Set after the state update; GetSchedulingToday's success callback resets it to false.
        RefreshHomeState.refreshHomeScheduling = true
    }
}
