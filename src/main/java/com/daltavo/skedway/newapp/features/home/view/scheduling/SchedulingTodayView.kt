/*
 * Lists today's bookings on the home screen from HomeUiState, choosing one of four states in a
 * fixed order. Each booking goes to HomeSchedulingItemView together with the focus-mode state and
 * the navigation callbacks, which this view only passes through; retry on error calls
 * onRefreshSchedulingToday.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import com.daltavo.skedway.newapp.features.home.state.HomeUiState

// Today's bookings: loading, error with retry, empty text, or one card a booking (SchedulingTodayItemsBlock)
@Composable
fun SchedulingTodayView(
    homeUiState: HomeUiState,
    focusModeUiState: FocusModeUiState,
    onNavigateToScheduling: (Int) -> Unit,
    onNavigateToArchiving: (String) -> Unit,
    onRefreshSchedulingToday: () -> Unit,
    onSetFocusModeTime: (FocusModeRequest) -> Unit,
    onNavigateToReservations: (Int) -> Unit,
) {
    // Children are centered horizontally so the spinner and the empty text sit mid-screen; cards
    // are 12dp apart.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Order matters: loading beats an error, and an error beats an empty list. In the else
        // branch HomeSchedulingItemView gets its arguments by position, and the scheduling and
        // reservations callbacks are both (Int) -> Unit, so swapping them would still compile; a
        // null focus-mode request is dropped there and never forwarded.
        when {
            homeUiState.onSchedulingTodayLoading -> CircularProgressIndicator()
            // An error without a message falls back to the events error string.
            homeUiState.onSchedulingTodayError != null -> ErrorCardView(
                homeUiState.onSchedulingTodayError.message ?: stringResource(R.string.error_events_description),
                onRefreshSchedulingToday
            )
            // Reached only when nothing is loading and there is no error.
            homeUiState.schedulingToday.isEmpty() -> Text(stringResource(R.string.no_events_open))
            else -> homeUiState.schedulingToday.forEach { item ->
                HomeSchedulingItemView(
                    focusModeUiState,
                    item,
                    onNavigateToScheduling,
                    onNavigateToArchiving,
                    { request -> request?.let(onSetFocusModeTime) },
                    onNavigateToReservations,
                )
            }
        }
    }
}
