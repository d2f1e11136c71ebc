/*
 * Handles a successful focus-mode update by clearing the error and the updating flag and restoring
 * FocusModeToggleCallback as techRollbackCallback, replacing the one SetFocusModeFailure installs.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.flow.update

internal class SetFocusModeSuccess(private val viewModel: HomeViewModel): suspend (Unit) -> Unit {
    override suspend fun invoke(u: Unit) {
        viewModel._focusModeUiState.update {
            it.copy(
                isUpdating = false,
                showError = null,
                techRollbackCallback = FocusModeToggleCallback(viewModel),
            )
        }
        // Then flags home scheduling for a refresh.
        RefreshHomeState.refreshHomeScheduling = true
    }
}
