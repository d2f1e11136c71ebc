/*
 * Registers the network config destination, which gets its view model through Koin, observes that
 * model's UI state and renders NetworkConfigScreen with it. SSID and password submitted from the
 * screen go to the caller's onNavigateToBarcodeScan.
 */
package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigScreen
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigViewModel
import org.koin.androidx.compose.koinViewModel

const val networkConfigRoute = "networkConfig"

fun NavGraphBuilder.networkConfigScreen(
    context: Context,
    onNavigateToBarcodeScan: (String, String) -> Unit,
    onPopBackStack: () -> Unit,
) {
    composable(route = networkConfigRoute) {
        val networkConfigViewModel = koinViewModel<NetworkConfigViewModel>()

        // collectAsState turns the state flow into Compose state, so each new UI state recomposes
        // the screen with the latest value.
        val networkConfigUiState = networkConfigViewModel.uiState.collectAsState()

        // Keyed only on the callback, so the wrapper survives recompositions unless the caller
        // passes a new one.
        val onSubmit = remember(onNavigateToBarcodeScan) {
            { ssid: String, passwd: String ->
                onNavigateToBarcodeScan(ssid, passwd)
            }
        }

        NetworkConfigScreen(
            context = context,
            state = networkConfigUiState.value,
            onNavigateToScanQrcode = onSubmit,
            onPopBackStack = onPopBackStack,
        )
    }
}

fun NavController.navigateToNetworkConfigScreen() {
    // Uses no popUpTo or single-top options, unlike the barcode scan navigation.
    navigate(networkConfigRoute)
}
