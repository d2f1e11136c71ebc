/*
 * Handles a failed focus-mode update. It stores the error, ends the updating state and installs
 * FocusModeRollbackCallback as techRollbackCallback, then sets the FocusModeSwitchState flags for
 * rolling back the switch and showing the error message.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.FocusModeSwitchState
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class SetFocusModeFailure(private val viewModel: HomeViewModel): suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        viewModel._focusModeUiState.update {
            it.copy(
                showError = e,
                isUpdating = false,
                techRollbackCallback = FocusModeRollbackCallback(viewModel),
            )
        }
        FocusModeSwitchState.setRollbackSwitchState(true)
        FocusModeSwitchState.setShowFocusModeErrorMsg(true)
    }
}
