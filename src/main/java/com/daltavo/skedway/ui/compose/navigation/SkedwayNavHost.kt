/*
 * Builds one navigation graph of four screens, starting at "availConfigHome", and turns each
 * screen's callbacks into navController moves. Data flows forward: the network config screen
 * passes a network to QR scanning, and the scan screen passes a network config to QR generation.
 * Back actions pop the stack, except that home uses the system back dispatcher and the generate
 * screen can finish the activity.
 */
package com.daltavo.skedway.ui.compose.navigation

import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun SkedwayNavHost(context: Context,
    navController: NavHostController,
    
) {
    // This is null when no dispatcher owner is provided, and then home's back callback does
    // nothing.
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    NavHost(
        navController = navController,
        startDestination = "availConfigHome") {
            availConfigHomeScreen(
                context = context,
                navigateToNetworkConfig = { navController.navigateToNetworkConfigScreen() },
                onPopBackStack = {backDispatcher?.onBackPressed() }
            )
            networkConfigScreen(
                context = context,
                navigateToQrCodeScan = { network -> navController.navigateToQrCodeScanScreen(network) },
                onPopBackStack = { navController.popBackStack() }
            )
            qrCodeScanScreen(
                onNavigateToGenerateQrCode = { networkConfig ->
                    navController.navigateToGenerateQrCodeScreen(networkConfig)
                },
                onPopBackStack = { navController.popBackStack() }
            )
            generateQrCodeScreen(
                context = context,
                onPopBackStack = { navController.popBackStack() },
                closeActivity = { (context as Activity).finish() }
            )
    }
}
