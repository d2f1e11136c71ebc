/*
 * Builds a composable lambda that shows a toolbar followed by the filter options, in a column
 * padded by 16dp with 24dp between them. The caller's MutableState holders are shared in two ways:
 * their current values are read to draw the options, and the holders themselves are passed to the
 * handlers for the toolbar icons and for option selection. Each handler is created inside
 * remember, keyed on the values it captures, so recompositions reuse the same instance until one
 * of those inputs changes. The returned lambda must run in a composable context, because it calls
 * stringResource, painterResource and remember.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.newapp.features.reservations.view.DialogFilterContent
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintRegular
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Content of the filter dialog: a toolbar with close and confirm actions
 * followed by the period and status filter options.
 */
internal fun ReservationScreenReservationScreenClosure5x5x1(
    isDisplayDialog: MutableState<Boolean>,
    onFilterSelected: (Boolean, PeriodFilter?, FilterType?, List<Int>?) -> Unit,
    isDisplayHistoryEvents: MutableState<Boolean>,
    periodFilter: MutableState<PeriodFilter?>,
    statusFilter: MutableState<FilterType?>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Both click handlers are remembered so the toolbar gets stable lambdas across
        // recompositions; the right one is keyed on all five parameters.
        SkedwayToolbar(
            title = stringResource(id = R.string.filter),
            backgroundColor = Color.Transparent,
            leftIcon = painterResource(id = R.drawable.ic_close_black),
            leftIconColor = greyThin,
            rightIcon = painterResource(id = R.drawable.ic_new_check),
            rightIconColor = simpleWhite,
            rightIconBackgroundColor = mintBlack,
            showLeftIcon = true,
            showRightIcon = true,
            onLeftIconClick = remember(isDisplayDialog) {
                // Keyed only on isDisplayDialog, the only value this handler is given.
                ReservationScreenReservationScreenClosure5x5x1x1x1x1(isDisplayDialog)
            },
            onRightIconClick = remember(
                onFilterSelected,
                isDisplayHistoryEvents,
                periodFilter,
                statusFilter,
                isDisplayDialog
            ) {
                // Every captured value is also a key, so a new callback or state holder from the
                // caller rebuilds the handler instead of leaving the old one captured.
                ReservationScreenReservationScreenClosure5x5x1x1x2x1(
                    onFilterSelected,
                    isDisplayHistoryEvents,
                    periodFilter,
                    statusFilter,
                    isDisplayDialog
                )
            }
        )
        // Reading each .value here subscribes this composable to those states, so a change to any
        // of them recomposes the options with the new selection.
        DialogFilterContent(
            isDisplayHistoryEvents = isDisplayHistoryEvents.value,
            statusFilter = statusFilter.value,
            periodFilter = periodFilter.value,
            onPeriodFilterSelected = remember(periodFilter) {
                // Each selection handler gets and is keyed on only its own state holder.
                ReservationScreenReservationScreenClosure5x5x1x1x3x1(periodFilter)
            },
            onStatusFilterSelected = remember(statusFilter) {
                ReservationScreenReservationScreenClosure5x5x1x1x4x1(statusFilter)
            }
        )
    }
}
