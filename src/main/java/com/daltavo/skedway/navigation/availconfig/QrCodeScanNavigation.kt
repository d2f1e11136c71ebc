/*
 * Registers a QR-scan destination whose route carries SSID, password and barcode content as path
 * segments, plus the navigate call that fills them. The screen gets the view model's state, sends
 * scanned barcodes to getAsset, and on success passes the three route values with its reset flag
 * and hour to the enroll callback.
 */
package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.availconfig.qrcodescan.QrCodeScanScreen
import com.daltavo.skedway.newapp.features.availconfig.qrcodescan.QrCodeScanViewModel
import org.koin.androidx.compose.koinViewModel

const val qrCodeScanRoute = "qrCodeScanRoute"
const val barcodeContentArgument = "barcodeContentArg"

fun NavGraphBuilder.qrCodeScanScreen(
    context: Context,
    onNavigateToEnroll: (
        ssid: String,
        passwd: String,
        barcodeCode: String,
        hasToResetAsset: Boolean,
        nightModeOnHour: Int
    ) -> Unit,
    onPopBackStack: () -> Unit
) {
    // Segment names must match the keys read below and the order built in
    // navigateToQrCodeScanScreen.
    composable("$qrCodeScanRoute/{ssidArg}/{passwdArg}/{$barcodeContentArgument}") { backStackEntry ->
        val ssid = backStackEntry.arguments?.getString("ssidArg").toString()
        val passwd = backStackEntry.arguments?.getString("passwdArg").toString()
        val barcodeContent = backStackEntry.arguments?.getString(barcodeContentArgument).toString()
        val viewModel = koinViewModel<QrCodeScanViewModel>()
        val viewState = (viewModel.uiState.collectAsState().value)

        // Keyed remember rebuilds this lambda only when the callback or a route value changes.
        val onEnrollForSuccess: (Boolean, Int) -> Unit =
            remember(onNavigateToEnroll, ssid, passwd, barcodeContent) {
                { hasToResetAsset, nightModeOnHour ->
                    onNavigateToEnroll(
                        ssid,
                        passwd,
                        barcodeContent,
                        hasToResetAsset,
                        nightModeOnHour
                    )
                }
            }

        QrCodeScanScreen(
            context,
            viewState,
            { barcode -> viewModel.getAsset(barcode) },
            onEnrollForSuccess,
            onPopBackStack
        )
    }
}

fun NavController.navigateToQrCodeScanScreen(
    ssid: String,
    passwd: String,
    barcodeContent: String
) {
    // Encoding stops a slash inside any value from adding segments that miss the route pattern.
    navigate("$qrCodeScanRoute/${Uri.encode(ssid)}/${Uri.encode(passwd)}/${Uri.encode(barcodeContent)}")
}
