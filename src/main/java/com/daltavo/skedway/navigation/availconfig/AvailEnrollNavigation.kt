/*
 * Registers the enroll destination in a navigation graph and builds the route that reaches it.
 * navigateToAvailEnrollScreen writes the Wi-Fi name, password, barcode, reset flag and asset id as
 * path segments. The composable in availEnrollScreen reads those segments back into an
 * EnrollRequest, gets EnrollViewModel from Koin and feeds its state to EnrollScreen. The segment
 * order and the argument names in the route template are the contract between the two functions,
 * so a change to one needs the same change to the other.
 */
package com.daltavo.skedway.navigation.availconfig

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.daltavo.skedway.newapp.features.availconfig.enroll.EnrollScreen
import com.daltavo.skedway.newapp.features.availconfig.enroll.EnrollViewModel
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollRequest
import org.koin.androidx.compose.koinViewModel

const val availEnrollRoute = "availEnrollRoute"

/** Enrolls the scanned device (serial) on the scanned asset with the Wi-Fi typed; an asset that has a sensor already asks to reconfigure first. */
fun NavGraphBuilder.availEnrollScreen(
    context: Context,
    onNavigationToEnrollScreen: (String, String) -> Unit,
    onBackPress: () -> Unit,
    onViewListAction: () -> Unit,
) {
    // ssidArg, passwdArg and the barcode argument are not declared, so they are read as strings.
    composable(
        "$availEnrollRoute/{ssidArg}/{passwdArg}/{$barcodeContentArgument}/{resetArg}/{assetIdArg}",
        arguments = listOf(navArgument("resetArg") { type = NavType.BoolType }, navArgument("assetIdArg") { type = NavType.IntType })
    ) { entry ->
        val args = entry.arguments!!
        // toString() turns a missing argument into the text "null" instead of failing.
        val ssid = args.getString("ssidArg").toString()
        val passwd = args.getString("passwdArg").toString()
        val request = EnrollRequest(ssid, passwd, args.getInt("assetIdArg"), args.getString(barcodeContentArgument).toString())
        val viewModel = koinViewModel<EnrollViewModel>()
        // The effect is keyed on request, so enrollment starts once for each distinct set of
        // arguments, not on every recomposition. When resetArg is true, the automatic start is
        // skipped and enrollment waits for the screen's onEnroll.
        LaunchedEffect(request) { if (!args.getBoolean("resetArg")) viewModel.enroll(request) }
        // onNavigateToBarcodeScan hands back the decoded ssid and password, so a new scan keeps
        // the Wi-Fi that was typed.
        EnrollScreen(
            context,
            viewModel.uiState.collectAsState().value,
            onEnroll = { viewModel.enroll(request) },
            onNavigateToBarcodeScan = { onNavigationToEnrollScreen(ssid, passwd) },
            onFinish = onViewListAction
        )
    }
}

fun NavController.navigateToAvailEnrollScreen(ssid: String, passwd: String, barcode: String, hasToResetAsset: Boolean, assetId: Int) {
    // Uri.encode keeps a slash or other reserved character from splitting the route: a password
    // "a/b" travels as "a%2Fb", one segment. The boolean and the int are written as they are.
    navigate("$availEnrollRoute/${Uri.encode(ssid)}/${Uri.encode(passwd)}/${Uri.encode(barcode)}/$hasToResetAsset/$assetId")
}
