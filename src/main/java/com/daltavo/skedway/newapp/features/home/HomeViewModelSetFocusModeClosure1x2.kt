/*
 * Failure callback for setting focus mode: records the API error, installs the same switch-change
 * handler as the success path and raises two FocusModeSwitchState flags.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.FocusModeSwitchState
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelSetFocusModeClosure1x2(
    private val viewModel: HomeViewModel
) : suspend (BaseApiError) -> Unit {

    override suspend fun invoke(e: BaseApiError) {
        viewModel._focusModeUiState.update {
            // The handler is the same as the success callback's, so the switch still updates
            // focusModeChecked after a failure.
            it.copy(
                isLoading = false,
                error = e,
                onFocusModeCheckedChange = { checked ->
                    viewModel._focusModeUiState.value =
                        viewModel._focusModeUiState.value.copy(
                            focusModeChecked = checked
                        )
                }
            )
        }

        // RefreshHomeState is untouched here, and the rollback and error-message flags are both
        // set for other code to read.
        FocusModeSwitchState.rollbackSwitchState = true
        FocusModeSwitchState.showFocusModeErrorMsg = true
    }
}
