/*
 * Picks what the reservations screen shows inside a horizontally padded column: an error view with
 * retry, an empty-state view, or the paged reservation list. The error check runs first, so an
 * error hides the list even when items exist. With zero items, the status filter, the period
 * filter and the global base filter together pick the empty variant.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.newapp.features.reservations.model.ReservationEmptyType
import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState
import com.daltavo.skedway.newapp.features.reservations.state.ReservationUiState
import com.daltavo.skedway.newapp.features.reservations.view.ReservationsEmptyView
import com.daltavo.skedway.newapp.features.reservations.view.ReservationsErrorView

@Composable
internal fun ReservationsScreenBody(
    uiState: ReservationUiState,
    onRefreshEvents: (Boolean) -> Unit,
    isDisplayHistoryEvents: MutableState<Boolean>,
    schedulingItems: LazyPagingItems<ReservationModel>,
    onSchedulingClick: (Int) -> Unit,
    statusFilter: MutableState<FilterType?>,
    periodFilter: MutableState<PeriodFilter?>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 0.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (uiState.isError()) {
            ReservationsErrorView(
                onRetry = remember(onRefreshEvents, isDisplayHistoryEvents) {
                    RetryEventsAction(onRefreshEvents, isDisplayHistoryEvents)
                }
            )
        } else if (schedulingItems.itemCount == 0) {
            // Without any active filter the list is really empty; otherwise offer to reset the filters
            if (statusFilter.value == null && periodFilter.value == null && FilterEventsState.selectedBaseFilter.isEmpty()) {
                // This is reached only when all three filters are clear, for example status null,
                // period null and an empty base filter.
                ReservationsEmptyView(ReservationEmptyType.EmptyList)
            } else {
                // Any one active filter, such as a non-null period with the others clear, lands
                // here.
                ReservationsEmptyView(ReservationEmptyType.ResetFilters)
            }
        } else {
            // This is shown only when there is no error and at least one item.
            ReservationList(schedulingItems, onSchedulingClick)
        }
    }
}
