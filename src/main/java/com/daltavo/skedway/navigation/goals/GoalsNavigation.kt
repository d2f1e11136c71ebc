/*
 * Registers the goals destination in a Compose navigation graph and provides the call that
 * navigates to it. The destination gets a GoalsViewModel from Koin, collects its uiState and
 * passes it, with the caller's click callbacks, to GoalsScreen, routing month changes, record
 * loading and animation stop back to the view model.
 */
package com.daltavo.skedway.navigation.goals

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.daltavo.skedway.model.data.GoalSchedulings
import com.daltavo.skedway.ui.compose.features.goals.GoalsScreen
import com.daltavo.skedway.ui.compose.features.goals.GoalsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Both goalsScreen and navigateToGoals use this route, so the destination resolves only while they
 * share it.
 */
const val goalsRoute = "goals"

fun NavGraphBuilder.goalsScreen(
    context: Context,
    onToolbarClick: () -> Unit = { },
    onSchedulingClick: (GoalSchedulings) -> Unit,
    onNewSchedulingClick: () -> Unit
) {
    composable(goalsRoute) {
        val viewModel = koinViewModel<GoalsViewModel>()
        // collectAsState recomposes GoalsScreen each time uiState emits a new value.
        val viewState = (viewModel.uiState.collectAsState().value)
        GoalsScreen(
            context,
            viewState,
            onToolbarClick,
            onSchedulingClick,
            onNewSchedulingClick,
            { direction -> viewModel.changeMonth(direction) },
            { viewModel.getMonthRecords() },
            { viewModel.stopAnimation() }
        )
    }
}

fun NavController.navigateToGoals(navOptions: NavOptions? = null) {
    navigate(goalsRoute, navOptions)
}
