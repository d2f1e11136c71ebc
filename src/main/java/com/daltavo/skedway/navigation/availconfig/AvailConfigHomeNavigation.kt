/*
 * Registers AvailConfigHomeScreen under a fixed route in a navigation graph, forwarding the
 * caller's context and both callbacks unchanged.
 */
package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.availconfig.home.AvailConfigHomeScreen

/**
 * Navigating to this destination must use this exact string.
 */
const val availConfigHomeRoute = "availConfigHome"

fun NavGraphBuilder.availConfigHomeScreen(
    context: Context,
    onNavigateToNetworkConfig: () -> Unit,
    onPopBackStack: () -> Unit
) {
    composable(availConfigHomeRoute) {
        AvailConfigHomeScreen(context, onNavigateToNetworkConfig, onPopBackStack)
    }
}
