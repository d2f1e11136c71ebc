/*
 * Renders the body of a reservations filter dialog: a toolbar with close and confirm icons above
 * period and status pickers. The pickers write straight into caller-owned MutableState holders, so
 * selections are only staged there. Nothing reaches onFilterSelected until the confirm icon is
 * tapped; that reads the staged values and then hides the dialog. Closing only hides the dialog
 * and leaves the staged values in the holders.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.newapp.features.reservations.state.ReservationUiState
import com.daltavo.skedway.newapp.features.reservations.view.DialogFilterContent
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintRegular
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * All state holders belong to the caller, so staged choices survive while this content is shown
 * and hidden again.
 */
@Composable
private fun ReservationsScreenFilterContent(
    isDisplayDialog: MutableState<Boolean>,
    onFilterSelected: (
        isDisplayHistoryEvents: Boolean,
        periodFilter: PeriodFilter,
        typeFilter: FilterType,
        listIdsCanceled: List<Int>
    ) -> Unit,
    isDisplayHistoryEvents: MutableState<Boolean>,
    periodFilter: MutableState<PeriodFilter>,
    statusFilter: MutableState<FilterType>,
    uiState: ReservationUiState
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The click lambdas are remembered against the holder objects, not their values. They read
        // .value at click time, so they see the latest selection without being re-created on each
        // change.
        SkedwayToolbar(
            title = stringResource(com.daltavo.skedway.R.string.filter),
            backgroundColor = mintBlack,
            iconBackgroundColor = Color.Transparent,
            firstExtraIcon = painterResource(com.daltavo.skedway.R.drawable.ic_close_black),
            firstExtraTitle = painterResource(com.daltavo.skedway.R.drawable.ic_new_check),
            contentColor = simpleWhite,
            iconColor = simpleWhite,
            titleColor = mintRegular,
            isFirstExtraTitleBold = true,
            isFirstExtraIcon = true,
            onFirstExtraIconClickAction = remember(isDisplayDialog) {
                { isDisplayDialog.value = false }
            },
            onFirstExtraTitleClickAction = remember(
                onFilterSelected,
                isDisplayHistoryEvents,
                periodFilter,
                statusFilter,
                isDisplayDialog
            ) {
                {
                    // The canceled-ID list is always sent empty from this screen.
                    onFilterSelected(
                        isDisplayHistoryEvents.value,
                        periodFilter.value,
                        statusFilter.value,
                        listOf()
                    )
                    // The dialog is hidden only after the callback returns, so the callback runs
                    // while the dialog flag is still true.
                    isDisplayDialog.value = false
                }
            }
        )
        // Reading each .value here subscribes this composable to the holders, so a picker change
        // recomposes it with the new selection. The status options come from uiState.typesItems.
        DialogFilterContent(
            isHistoryEventsDisplay = isDisplayHistoryEvents.value,
            selectedPeriod = periodFilter.value,
            selectedStatus = statusFilter.value,
            listStatus = uiState.typesItems,
            onPeriodChange = remember(periodFilter) {
                { period -> periodFilter.value = period }
            },
            onStatusChange = remember(statusFilter) {
                { status -> statusFilter.value = status }
            }
        )
    }
}
