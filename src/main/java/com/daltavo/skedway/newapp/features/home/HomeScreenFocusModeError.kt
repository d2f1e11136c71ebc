/*
 * Shows the focus-mode error's message in a snackbar, suspending until the snackbar is dismissed
 * or times out.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.material3.SnackbarHostState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState

internal suspend fun showFocusModeError(
    snackBarHostState: SnackbarHostState,
    focusModeUiState: FocusModeUiState,
) {
    snackBarHostState.showSnackbar(
        message = focusModeUiState.onError?.message.toString()
    )
}
