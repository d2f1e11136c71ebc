/*
 * Renders the coworker booking screen from the shared view model, then clears both shared flags so
 * neither the coworker profile nor the init screen stays marked.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

class CoworkerBookingLambda(
    private val viewModel: NearbyBookingViewModel,
    private val showCoworkerProfileDelegate: MutableState<Boolean>,
    private val isInitScreenDelegate: MutableState<Boolean>,
) {
    /**
     * Neither parameter is read; they only give invoke the shape of a navigation destination's
     * content.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        CoworkerBookingView(viewModel)
        // These flags are written on every composition of this destination.
        showCoworkerProfileDelegate.value = false
        isInitScreenDelegate.value = false
    }
}
