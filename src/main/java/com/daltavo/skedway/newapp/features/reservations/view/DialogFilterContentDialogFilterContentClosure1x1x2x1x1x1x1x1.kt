/*
 * Click handler with no arguments that passes one fixed status filter to the selection callback,
 * so each chip reports its own filter.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import com.daltavo.skedway.newapp.features.reservations.model.FilterType

internal class DialogFilterContentDialogFilterContentClosure1x1x2x1x1x1x1x1(
    private val onStatusFilterSelected: (FilterType) -> Unit,
    private val filter: FilterType
) : () -> Unit {

    override fun invoke() {
        onStatusFilterSelected(filter)
    }

}
