/*
 * Adds a destination for the route in availConfigHomeRoute to a navigation graph, composing
 * AvailConfigHomeScreen with the given context and both callbacks passed through unchanged.
 */
package com.daltavo.skedway.ui.compose.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.ui.compose.features.availconfig.AvailConfigHomeScreen

const val availConfigHomeRoute = "availConfigHome"

fun NavGraphBuilder.availConfigHomeScreen(context: Context, onNavigateToNetworkConfig: () -> Unit, onPopBackStack: () -> Unit) {
    composable(route = availConfigHomeRoute) {
        AvailConfigHomeScreen(context, onNavigateToNetworkConfig, onPopBackStack)
    }
}
