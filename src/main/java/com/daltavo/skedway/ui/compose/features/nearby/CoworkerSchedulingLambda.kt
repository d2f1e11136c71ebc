/*
 * Renders the coworker scheduling view and, unlike the booking and map destinations, marks the
 * coworker profile flag true while still clearing the init-screen flag.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CoworkerSchedulingLambda(
    private val viewModel: NearbyBookingViewModel,
    private val navController: NavHostController,
    private val showCoworkerProfileDelegate: MutableState<Boolean>,
    private val isInitScreenDelegate: MutableState<Boolean>,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        CoworkerSchedulingView(viewModel, navController)
        // The booking and map destinations set this same flag back to false when they compose.
        showCoworkerProfileDelegate.value = true
        isInitScreenDelegate.value = false
    }
}
