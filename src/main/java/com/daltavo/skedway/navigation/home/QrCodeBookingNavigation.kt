/*
 * Registers a navigation destination that shows the QR code booking screen for one asset,
 * identified by an email carried in the route, and adds a NavController helper that builds that
 * route. The destination gets a QrCodeBookingViewModel from Koin, collects its state flows and a
 * paged attendee search, and loads the asset on entry. User actions go either to view model
 * methods or to navigation callbacks supplied by the caller.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.collectAsLazyPagingItems
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingScreen
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingState
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import org.koin.androidx.compose.koinViewModel

const val assetEmailArgument = "assetEmail"
/**
 * The route pattern and navigateToQrCodeBooking both build on these names, so changing either
 * constant changes both sides together.
 */
const val qrCodeBookingRoute = "qrCodeBooking"

fun NavGraphBuilder.qrCodeBookingScreen(
    context: Context,
    onQrCodeBookingBackClick: () -> Unit = {},
    navigateOnSuccessDialogDismiss: (startBookingGuide: Boolean) -> Unit = {},
    navigateOnErrorDialogDismiss: () -> Unit = {}
) {
    // The email is a required path segment, so a route without it does not match this destination.
    composable("$qrCodeBookingRoute/{$assetEmailArgument}") { backStackEntry ->
        val assetEmail = backStackEntry.arguments?.getString(assetEmailArgument).orEmpty()
        val viewModel = koinViewModel<QrCodeBookingViewModel>()
        val qrCodeBookingState by viewModel.uiState.collectAsState()
        val assetAvailabilityState by viewModel.assetAvailabilityState.collectAsState()
        val issueReportUiState by viewModel.issueReportUiState.collectAsState()
        val takeAnonymousSchedulingState by viewModel.takeAnonymousSchedulingState.collectAsState()
        val saveUiState by viewModel.saveUiState.collectAsState()
        val addAttendeeUiState by viewModel.addAttendeeUiState.collectAsState()
        // Paged search results are collected here because the screen takes LazyPagingItems rather
        // than the underlying flow.
        val searchResultItems = addAttendeeUiState.searchResultItems.collectAsLazyPagingItems()

        // The Unit key runs the load once when the destination enters composition, not on every
        // recomposition; onRefresh repeats the same call.
        LaunchedEffect(Unit) { viewModel.getAsset(assetEmail) }

        QrCodeBookingScreen(
            context = context,
            uiState = qrCodeBookingState,
            assetAvailabilityState = assetAvailabilityState,
            issueReportUiState = issueReportUiState,
            takeAnonymousSchedulingState = takeAnonymousSchedulingState,
            saveUiState = saveUiState,
            addAttendeeUiState = addAttendeeUiState,
            searchResult = searchResultItems,
            onFavoriteClick = { workstationId ->
                if (QrCodeBookingState.isFavorite) {
                    // The choice reads QrCodeBookingState.isFavorite, not the collected
                    // qrCodeBookingState.
                    viewModel.removeFavorite(workstationId)
                } else {
                    viewModel.addFavorite(workstationId)
                }
            },
            onBackClick = onQrCodeBookingBackClick,
            onRefresh = { viewModel.getAsset(assetEmail) },
            onErrorDialogDismiss = viewModel::dismissSaveErrorDialog,
            navigateOnSuccessDialogDismiss = {
                navigateOnSuccessDialogDismiss(it)
            },
            onReportClick = viewModel::issueReport,
            onTakeAnonymousScheduling = viewModel::takeAnonymousScheduling,
            onBookingClick = viewModel::saveScheduling,
            onSearch = viewModel::searchAttendee,
            onSelectAttendee = viewModel::selectAttendee,
            onRemoveSelectedAttendee = viewModel::removeSelectedAttendee,
            onCancelAttendeeAddition = viewModel::cancelAttendeeAddition,
            onSaveAttendeeAddition = viewModel::saveAttendeeAddition
        )
    }
}

fun NavController.navigateToQrCodeBooking(
    assetEmail: String,
    navOptions: NavOptions? = null
) {
    // Encoding keeps reserved characters in the email, such as '/', from splitting or altering the
    // path segment the route pattern expects.
    navigate("$qrCodeBookingRoute/${Uri.encode(assetEmail)}", navOptions)
}
