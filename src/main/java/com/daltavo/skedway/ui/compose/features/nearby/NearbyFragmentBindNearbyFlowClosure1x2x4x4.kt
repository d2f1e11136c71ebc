/*
 * Composable destination content that shows the coworker booking view and clears the coworker
 * profile and initial-screen flags on each composition.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal class NearbyFragmentBindNearbyFlowClosure1x2x4x4(
    private val viewModel: NearbyBookingViewModel,
    private val showCoworkerProfile: MutableState<Boolean>,
    private val isInitScreen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        p1: NavBackStackEntry,
    ) {
        // This view receives only the view model and no nav controller.
        CoworkerBookingView(viewModel)
        showCoworkerProfile.value = false
        isInitScreen.value = false
    }
}
