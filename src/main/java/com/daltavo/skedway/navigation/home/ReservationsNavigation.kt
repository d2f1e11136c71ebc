/*
 * Registers the reservations destination in a Compose navigation graph, plus a NavController
 * shortcut that opens it by route. The destination gets its view model from Koin, collects the UI
 * state, and turns the state's history and future flows into lazy paging items for the screen.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.collectAsLazyPagingItems
import com.daltavo.skedway.newapp.features.reservations.ReservationViewModel
import com.daltavo.skedway.newapp.features.reservations.ReservationScreen
import org.koin.androidx.compose.koinViewModel

const val reservationsRoute = "reservations"

fun NavController.navigateToReservations(navOptions: NavOptions? = null) = this.navigate(reservationsRoute, navOptions)

fun NavGraphBuilder.reservationsScreen(context: Context, onSchedulingClick: (Int) -> Unit) {
    composable(reservationsRoute) {
        val viewModel: ReservationViewModel = koinViewModel()
        val state = viewModel.uiState.collectAsState()
        // Both flows come from the latest state value, so the screen follows whichever flows the
        // state currently holds.
        val historyItems = state.value.historyItems.collectAsLazyPagingItems()
        val futureItems = state.value.futureItems.collectAsLazyPagingItems()
        // The filter callback passes on only the period's days and the area's checkIn, and sends
        // null for any that was not chosen. The tab callback calls getHistory for true and
        // getFuture for false.
        ReservationScreen(
            context,
            state.value,
            futureItems,
            historyItems,
            { id -> viewModel.loadReservations(id) },
            { toolId, period, area, query -> viewModel.loadReservationsWithFilters(toolId, period?.days, area?.checkIn, query) },
            { onSchedulingClick(it) },
            { tabChange -> if (tabChange) viewModel.getHistory() else viewModel.getFuture() },
        )
    }
}
