package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigScreen
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

const val networkConfigRoute = "networkConfig"

fun NavGraphBuilder.networkConfigScreen(
    context: Context,
    onNavigateToBarcodeScan: (String, String) -> Unit,
    onPopBackStack: () -> Unit,
) {
    composable(route = networkConfigRoute) {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        val networkConfigViewModel = remember {
            viewModelStoreOwner.getViewModel<NetworkConfigViewModel>()
        }

        val networkConfigUiState = networkConfigViewModel.uiState.collectAsState()

        val onSubmit = remember(onNavigateToBarcodeScan) {
            { ssid: String, passwd: String ->
                onNavigateToBarcodeScan(ssid, passwd)
            }
        }

        NetworkConfigScreen(
            context = context,
            networkConfigUiState = networkConfigUiState.value,
            onSubmit = onSubmit,
            onPopBackStack = onPopBackStack,
        )
    }
}

fun NavController.navigateToNetworkConfigScreen() {
    navigate(networkConfigRoute)
}
