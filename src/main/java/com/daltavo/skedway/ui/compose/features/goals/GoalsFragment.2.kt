/*
 * Shows the goals screen: it sets a white status bar with dark icons, then fills the screen with a
 * top-aligned column that observes the view model's UI state and passes it to GoalsScreen.
 * Navigation clicks go back to the caller, while month changes, record loading and stopping the
 * animation go to the view model.
 */
package com.daltavo.skedway.ui.compose.features.goals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.daltavo.skedway.model.data.GoalSchedulings
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun BindGoalsFlow(
    viewModel: GoalsViewModel,
    onToolbarClick: () -> Unit,
    onSchedulingHistoryClick: (GoalSchedulings) -> Unit,
    onNewSchedulingClick: () -> Unit
) {
    // This runs on every recomposition, so the status bar color is set again each time.
    rememberSystemUiController().setStatusBarColor(
        color = simpleWhite,
        darkIcons = true
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each new state value recomposes this block, so GoalsScreen receives the latest snapshot
        // through uiState.value.
        val uiState = viewModel.uiState.collectAsState()

        GoalsScreen(
            context = LocalContext.current,
            uiState = uiState.value,
            onToolbarClick = { onToolbarClick() },
            onSchedulingHistoryClick = { onSchedulingHistoryClick(it) },
            onNewSchedulingClick = { onNewSchedulingClick() },
            onGoalsMonthChanged = { viewModel.changeMonth(it) },
            getMonthRecords = { viewModel.getMonthRecords() },
            stopAnimation = { viewModel.stopAnimation() }
        )
    }
}
