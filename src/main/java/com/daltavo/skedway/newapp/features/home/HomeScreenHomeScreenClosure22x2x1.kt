/*
 * Suspending block that reads the error held by the captured FocusModeUiState only when it runs.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.material3.SnackbarHostState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import kotlinx.coroutines.CoroutineScope

// Shows the focus mode error message in a snackbar.
internal class HomeScreenHomeScreenClosure22x2x1(
    private val snackBarHostState: SnackbarHostState,
    private val focusModeUiState: FocusModeUiState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or its action pressed, so this
        // block stays active that long.
        snackBarHostState.showSnackbar(focusModeUiState.onError?.message.toString())
    }
}
