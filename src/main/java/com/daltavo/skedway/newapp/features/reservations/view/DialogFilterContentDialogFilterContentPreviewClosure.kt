/*
 * Period filter callback that ignores its argument, for places that need a handler where a
 * selection should change nothing.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter

internal object DialogFilterContentDialogFilterContentPreviewClosure : (PeriodFilter) -> Unit {

    override fun invoke(filter: PeriodFilter) {
        // No action
    }

}
