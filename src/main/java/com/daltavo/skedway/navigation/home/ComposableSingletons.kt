/*
 * Supplies the composable content for the check-in center navigation destination as a stored
 * lambda. The lambda gets a CheckInCenterViewModel through Koin and collects its uiState, so the
 * screen recomposes on each emission. It passes view-model methods to CheckInCenterScreen as
 * callbacks and wraps confirmed ids in a CheckOutRequest.
 */
package com.daltavo.skedway.navigation.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.daltavo.skedway.newapp.features.checkincenter.CheckInCenterScreen
import com.daltavo.skedway.newapp.features.checkincenter.CheckInCenterViewModel
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import org.koin.androidx.compose.getViewModel

internal object ComposableSingletons {

    object CheckInNavigationKt {

        // Content of the check-in center destination
        @JvmField
        var lambda_1: @Composable (NavBackStackEntry) -> Unit = {
            val viewModel = getViewModel<CheckInCenterViewModel>()
            val uiState by viewModel.uiState.collectAsState()

            CheckInCenterScreen(
                uiState = uiState,
                onCheckInClick = viewModel::onCheckOutClick,
                confirmCheckIn = { confirmed, id -> viewModel.confirmCheckOut(confirmed, CheckOutRequest(id)) },
                makeQrCodeCall = viewModel::checkQrCode,
                happening = { viewModel.getHappening() },
                dismissErrorDialog = viewModel::dismissErrorDialog,
                setPermissionError = viewModel::setPermissionError
            )
        }

        /**
         * Returns whatever lambda_1 holds at call time, and because the field is a mutable var,
         * reassigning it changes what later callers receive.
         */
        internal fun getLambda_1(): @Composable (NavBackStackEntry) -> Unit = lambda_1

    }
}
