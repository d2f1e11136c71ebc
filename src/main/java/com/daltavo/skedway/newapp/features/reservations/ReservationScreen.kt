/*
 * Renders the reservations screen, switching between upcoming and past bookings that come from two
 * separate paged sources. Remembered local state holds the history toggle, the chosen period and
 * type filters, and whether the filter dialog is open. The shared FilterEventsState object
 * supplies the filter badge count and the selected bases. User actions leave through callbacks:
 * the history toggle, base picks and the dialog report the current mode and filters. The refresh
 * state of whichever source is active sets the loading and error flags on uiState, and those flags
 * choose between shimmer, error, empty views and the list.
 */
package com.daltavo.skedway.newapp.features.reservations

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.newapp.features.reservations.model.ReservationEmptyType
import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState
import com.daltavo.skedway.newapp.features.reservations.state.ReservationUiState
import com.daltavo.skedway.newapp.features.reservations.view.BaseFilter
import com.daltavo.skedway.newapp.features.reservations.view.ReservationToolbar
import com.daltavo.skedway.newapp.features.reservations.view.ReservationsEmptyView
import com.daltavo.skedway.newapp.features.reservations.view.ReservationsErrorView
import com.daltavo.skedway.newapp.utils.ShimmerReservationItem
import com.daltavo.skedway.utils.SkUtils

/**
 * Every callback defaults to a no-op, so callers may pass only the ones they handle.
 * onFilterSelected receives, in order, the history mode, the period filter, the type filter and
 * the selected base ids.
 */
@Composable
fun ReservationScreen(
    context: Context,
    uiState: ReservationUiState,
    futureItems: LazyPagingItems<ReservationModel>,
    historyItems: LazyPagingItems<ReservationModel>,
    onHistoryMenuClick: (Boolean) -> Unit = {},
    onFilterSelected: (Boolean, PeriodFilter?, FilterType?, List<Int>?) -> Unit = { _, _, _, _ -> },
    onSchedulingClick: (Int) -> Unit = {},
    onRefreshEvents: (isHistoryScreen: Boolean) -> Unit = {},
) {
    // These holders use remember, so they survive recomposition but are reset when the composable
    // leaves composition or the configuration changes.
    val isDisplayDialog = remember { mutableStateOf(false) }
    val selectedFilterType = remember { mutableStateOf<FilterType?>(null) }
    val selectedPeriodFilter = remember { mutableStateOf<PeriodFilter?>(null) }
    val isDisplayHistoryEvents = remember { mutableStateOf(false) }
    // Sizes the dialog later: it is drawn 32dp narrower than the screen, so a 360dp screen gives a
    // 328dp dialog.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val typesItems = uiState.typesItems

    // Every read of loadState and itemCount below goes through this choice, so flipping the toggle
    // swaps the source the screen reflects.
    val combinedItems = when {
        isDisplayHistoryEvents.value -> historyItems
        else -> futureItems
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = SkUtils.getStatusBarHeight(context) + 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Title, icon and menu word are inverted pairs: in history mode the title reads
            // history and the menu offers bookings, and the reverse in normal mode. The menu click
            // flips the mode, reports the new value, sets resetBaseFilter and clears both period
            // and type selections.
            ReservationToolbar(
                filterCount = FilterEventsState.filterCount,
                title = stringResource(
                    id = if (isDisplayHistoryEvents.value) R.string.history
                    else R.string.title_bookings
                ),
                icon = painterResource(
                    id = if (isDisplayHistoryEvents.value) R.drawable.ic_reservation_toolbar_icon
                    else R.drawable.ic_history_toolbar_icon
                ),
                menuWord = stringResource(if (isDisplayHistoryEvents.value) R.string.title_bookings else R.string.history),
                onMenuClick = {
                    isDisplayHistoryEvents.value = !isDisplayHistoryEvents.value
                    onHistoryMenuClick(isDisplayHistoryEvents.value)
                    FilterEventsState.resetBaseFilter = true
                    selectedPeriodFilter.value = null
                    selectedFilterType.value = null
                },
                onFilterClick = {
                    isDisplayDialog.value = true
                }
            )
        }

        // On a base change, filtering is re-requested with the current mode, period and type and a
        // list copy of the shared base selection, so later changes to that selection do not alter
        // what was sent.
        BaseFilter(baseItems = typesItems) {
            onFilterSelected(
                isDisplayHistoryEvents.value,
                selectedPeriodFilter.value,
                selectedFilterType.value,
                FilterEventsState.selectedBaseFilter.toList()
            )
        }

        // Only the refresh state is read, so loading extra pages at the list end never brings back
        // the shimmer.
        when (combinedItems.loadState.refresh) {
            is LoadState.Loading -> uiState.isLoading = true
            is LoadState.Error -> {
                // Clears loading before raising the error, so the shimmer does not hide the error
                // view.
                uiState.isLoading = false
                uiState.isError = true
            }

            is LoadState.NotLoading -> uiState.isLoading = false
        }

        // While isLoading is true the shimmer placeholder is shown in place of the content below.
        ShimmerReservationItem(isLoading = uiState.isLoading) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Branch order sets priority: error, then no base selected, then an empty
                    // result, then the list. For example, zero items with only a period filter
                    // chosen shows ResetFilters, while zero items with no filters shows EmptyList.
                    when {
                        uiState.isError -> {
                            // The retry handler is built from onRefreshEvents and the history
                            // state holder itself, not a copy of its value.
                            ReservationsErrorView(
                                onRefresh = ReservationScreenReservationScreenClosure5x3x1x1x1x1x1(
                                    onRefreshEvents,
                                    isDisplayHistoryEvents
                                )
                            )
                        }
                        // A null selection and an empty selection are treated alike and both show
                        // the NoBaseSelected view, even when items are loaded.
                        FilterEventsState.selectedBaseFilter == null || FilterEventsState.selectedBaseFilter!!.isEmpty() -> {
                            ReservationsEmptyView(ReservationEmptyType.NoBaseSelected)
                        }
                        combinedItems.itemCount == 0 -> {
                            if (selectedFilterType.value == null && selectedPeriodFilter.value == null) {
                                ReservationsEmptyView(ReservationEmptyType.EmptyList)
                            } else {
                                ReservationsEmptyView(ReservationEmptyType.ResetFilters)
                            }
                        }
                        else -> {
                            // The list is clipped to 20dp rounded corners, with 2dp gaps between
                            // rows; its rows come from the active paged source and receive
                            // onSchedulingClick.
                            LazyColumn(
                                modifier = Modifier.clip(RoundedCornerShape(20.dp)),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                content = ReservationScreenReservationScreenClosure5x3x1x1x2x1(
                                    combinedItems,
                                    combinedItems,
                                    onSchedulingClick
                                )
                            )
                        }
                    }
                }
            }
        }

        // The dialog exists only while this flag is true; a back press or an outside tap runs
        // onDismissRequest, which clears it.
        if (isDisplayDialog.value) {
            // usePlatformDefaultWidth is false so that the Surface's screen-based width applies
            // instead of the platform dialog width.
            Dialog(
                onDismissRequest = { isDisplayDialog.value = false },
                properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
            ) {
                // The content receives the state holders themselves rather than their values, so
                // it can read and change the dialog flag, mode and filter selections shared with
                // the rest of this screen.
                Surface(
                    modifier = Modifier
                        .width(screenWidth - 32.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(16.dp),
                    color = Color.White,
                    content = ReservationScreenReservationScreenClosure5x5x1(
                        isDisplayDialog,
                        onFilterSelected,
                        isDisplayHistoryEvents,
                        selectedPeriodFilter,
                        selectedFilterType
                    )
                )
            }
        }
    }
}
