/*
 * The confirm action of the filter dialog. It sends the current history flag, period, status and
 * base filter selection to onFilterSelected, then closes the dialog.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState

internal class ReservationScreenReservationScreenClosure5x5x1x1x2x1(
    private val onFilterSelected: (Boolean, PeriodFilter?, FilterType?, List<Int>?) -> Unit,
    private val isDisplayHistoryEvents: MutableState<Boolean>,
    private val periodFilter: MutableState<PeriodFilter?>,
    private val statusFilter: MutableState<FilterType?>,
    private val isDisplayDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // State values are read at call time. toList() hands the callback its own list built from
        // FilterEventsState.selectedBaseFilter rather than that shared collection itself.
        onFilterSelected(
            isDisplayHistoryEvents.value,
            periodFilter.value,
            statusFilter.value,
            FilterEventsState.selectedBaseFilter.toList()
        )
        // The dialog closes only after the callback returns, so it stays open if onFilterSelected
        // throws.
        isDisplayDialog.value = false
    }
}
