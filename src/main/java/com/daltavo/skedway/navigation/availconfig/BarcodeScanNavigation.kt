/*
 * Registers the barcode scan destination, whose route carries an SSID and a password as path
 * arguments, and supplies the matching navigate call. The navigate call URI-encodes both values
 * into the route. The composable reads them back and binds them into the callback that forwards
 * scanned barcode content.
 */
package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.availconfig.barcodescan.BarcodeScanScreen

const val barCodeScanRoute = "barCodeScanRoute"
const val ssidArgument = "ssidArg"
const val passwdArgument = "passwdArg"

fun NavGraphBuilder.barcodeScanScreen(
    context: Context,
    onNavigateToQrCodeScan: (String, String, String) -> Unit,
    onPopBackStack: () -> Unit,
) {
    composable(
        route = "$barCodeScanRoute/{$ssidArgument}/{$passwdArgument}",
    ) { navBackStackEntry ->

        val ssid = navBackStackEntry.arguments?.getString(ssidArgument).toString()

        val passwd = navBackStackEntry.arguments?.getString(passwdArgument).toString()

        // Remembered so the same lambda is reused across recompositions until the callback, SSID
        // or password changes.
        val onBarcodeContent = remember(onNavigateToQrCodeScan, ssid, passwd) {
            { barcodeContent: String ->
                onNavigateToQrCodeScan(
                    ssid, passwd, barcodeContent
                )
            }
        }

        BarcodeScanScreen(
            context = context,
            onNavigateToQrCodeScan = onBarcodeContent,
            onPopBackStack = onPopBackStack,
        )
    }
}

fun NavController.navigateToBarcodeScanScreen(ssid: String, passwd: String) {
    navigate(
        route = "$barCodeScanRoute/${Uri.encode(ssid)}/${Uri.encode(passwd)}", 
    ) {
        // Clears destinations above the network config screen but keeps it. launchSingleTop avoids
        // a duplicate entry on top.
        popUpTo(networkConfigRoute) { inclusive = false }
        launchSingleTop = true
    }
}
