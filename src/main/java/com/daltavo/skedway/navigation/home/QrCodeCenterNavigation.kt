/*
 * Registers the QR code center destination in a navigation graph and adds a helper that navigates
 * to it. Inside the destination, the Koin-provided view model's UI state is collected as Compose
 * state and passed to the screen. Each screen callback is routed to a view model method, except
 * booking navigation, which goes to the caller's lambda.
 */
package com.daltavo.skedway.navigation.home

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.daltavo.skedway.newapp.features.qrcodecenter.QrCodeCenterScreen
import com.daltavo.skedway.newapp.features.qrcodecenter.QrCodeCenterViewModel
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import org.koin.androidx.compose.koinViewModel

/**
 * Both the destination registration and the navigate helper use this route string, so they always
 * match.
 */
const val qrCodeCenterRoute = "qrCodeCenterRoute"

fun NavGraphBuilder.qrCodeCenterScreen(
    onNavigateToQrCodeBooking: (String) -> Unit = {},
) {
    composable(route = qrCodeCenterRoute) {
        val viewModel: QrCodeCenterViewModel = koinViewModel()
        // Each new emitted state recomposes the screen with it.
        val qrCodeCenterState by viewModel.uiState.collectAsState()

        QrCodeCenterScreen(
            qrCodeCenterState = qrCodeCenterState,
            onCheckOutClick = { scheduling ->
                viewModel.onCheckOutClick(scheduling)
            },
            onConfirmCheckOutClick = { confirmed, schedulingId ->
                viewModel.confirmCheckOut(confirmed, CheckOutRequest(schedulingId))
            },
            onCodeScanned = { qrcode ->
                viewModel.checkQrCode(qrcode.lowercase())
            },
            happening = {
                viewModel.getHappening()
            },
            navigateToQrCodeBooking = {
                onNavigateToQrCodeBooking(it)
            },
            onDismissErrorDialog = {
                viewModel.dismissErrorDialog()
            },
            onPermissionError = {
                viewModel.setPermissionError(it)
            },
            onLocationError = {
                viewModel.setLocationError(it)
            },
            onCheckInForEvent = {
                viewModel.checkinWithLocation(it)
            },
        )
    }
}

fun NavController.navigateToQrCodeCenter(navOptions: NavOptions? = null) {
    this.navigate(route = qrCodeCenterRoute, navOptions = navOptions)
}
