/*
 * Registers the networkConfig destination, which gets an AvailConfigViewModel from Koin, collects
 * its UI state and renders NetworkConfigScreen with it. A NavController extension navigates there
 * by the same route.
 */
package com.daltavo.skedway.ui.compose.navigation

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.ui.compose.features.availconfig.AvailConfigViewModel
import com.daltavo.skedway.ui.compose.features.availconfig.NetworkConfigScreen
import org.koin.androidx.compose.getViewModel

const val networkConfigRoute = "networkConfig"

fun NavGraphBuilder.networkConfigScreen(
    context: Context,
    onNavigateToScanQrcode: (Pair<String, String>) -> Unit,
    onPopBackStack: () -> Unit
) {
    composable(route = networkConfigRoute) {
        val viewModel = getViewModel<AvailConfigViewModel>()
        // Collecting as state recomposes the screen each time uiState emits a new value.
        val availConfigUiState = viewModel.uiState.collectAsState()
        // The third argument reads the state only when invoked, so it forwards the current
        // networkName and password as a pair.
        NetworkConfigScreen(context,
            availConfigUiState.value,
            { onNavigateToScanQrcode(availConfigUiState.value.networkName to availConfigUiState.value.password) },
            onPopBackStack
        )
    }
}

fun NavController.navigateToNetworkConfigScreen() {
    navigate(networkConfigRoute)
}
