/*
 * Composable destination content that shows the coworker scheduling view, then sets the coworker
 * profile flag and clears the initial-screen flag.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class NearbyFragmentBindNearbyFlowClosure1x2x4x2(
    private val viewModel: NearbyBookingViewModel,
    private val navController: NavHostController,
    private val showCoworkerProfile: MutableState<Boolean>,
    private val isInitScreen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        p1: NavBackStackEntry,
    ) {
        CoworkerSchedulingView(viewModel, navController)
        // These writes sit in the composable body, so they run again on every recomposition of
        // this destination.
        showCoworkerProfile.value = true
        isInitScreen.value = false
    }
}
