/*
 * Fills a lazy grid with one chip per period filter, marking the chip whose filter equals the
 * current selection as selected and sending its filter to the selection callback on click.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember

import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter

internal class DialogFilterContentDialogFilterContentClosure1x1x1x1x1x1x1(
    private val listPeriodFilter: Array<PeriodFilter>,
    private val periodFilter: PeriodFilter,
    private val onPeriodFilterSelected: (PeriodFilter) -> Unit,
    private val `$dirty`: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        gridScope.items(
            count = listPeriodFilter.size,
            key = null,
            span = null,
            contentType = { index ->
                listPeriodFilter[index]
                null
            }
        ) { index ->
            val filter = listPeriodFilter[index]
            // A chip is selected by equality with periodFilter, and remember keyed on the callback
            // and filter keeps the same click lambda across recompositions.
            ChipPeriodItem(
                filter,
                periodFilter == filter,
                remember(onPeriodFilterSelected, filter) { { onPeriodFilterSelected(filter) } }
            )
        }
    }

}
