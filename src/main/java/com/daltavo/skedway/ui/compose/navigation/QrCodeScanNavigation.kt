/*
 * Registers a navigation destination that takes a Wi-Fi SSID and password as path segments and
 * shows the scan screen with a Koin-supplied view model. The screen can ask for a space id by
 * email, using the stored auth token. When it navigates on, it hands the chosen space id, together
 * with the network pair, to the caller's callback.
 */
package com.daltavo.skedway.ui.compose.navigation

import android.net.Uri
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.ui.compose.features.availconfig.QrCodeScanScreen
import com.daltavo.skedway.ui.compose.features.availconfig.QrCodeScanViewModel
import org.koin.androidx.compose.getViewModel

const val ssidArgument = "ssid"
const val passwdArgument = "passwd"
private const val qrCodeScanRoute = "qrCodeScan"

fun NavGraphBuilder.qrCodeScanScreen(
    onNavigateToGenerateQrCode: (Triple<String, String, Int?>) -> Unit,
    onPopBackStack: () -> Unit
) {
    composable(route = "$qrCodeScanRoute/{$ssidArgument}/{$passwdArgument}") { backStackEntry ->
        val ssid = backStackEntry.arguments?.getString("ssid").toString()
        val passwd = backStackEntry.arguments?.getString("passwd").toString()

        val viewModel = getViewModel<QrCodeScanViewModel>()
        val viewState by viewModel.uiState.collectAsState()

        val context = LocalContext.current
        // A null token likewise becomes the string "null".
        val authToken = getAuthToken(context).toString()

        val getSpaceId: (String) -> Unit = { email -> viewModel.getSpaceId(authToken, email) }

        QrCodeScanScreen(
            qrCodeScanUiState = viewState,
            getSpaceId = getSpaceId,
            navigateToGenerateQrCodeScreen = { spaceId ->
                onNavigateToGenerateQrCode(Triple(ssid, passwd, spaceId))
            },
            onPopBackStack = onPopBackStack
        )
    }
}

fun NavController.navigateToQrCodeScanScreen(
    networkConfig: Pair<String, String>
) {
    // Encoding keeps a slash in a value from splitting the path, so "My/Net" becomes "My%2FNet".
    this.navigate("$qrCodeScanRoute/${Uri.encode(networkConfig.first)}/${Uri.encode(networkConfig.second)}")
}
