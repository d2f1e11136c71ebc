/*
 * Status filter callback that ignores the chosen filter type, for places that need a handler where
 * a selection has no effect.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import com.daltavo.skedway.newapp.features.reservations.model.FilterType

internal object DialogFilterContentDialogFilterContentPreviewClosure2 : (FilterType) -> Unit {

    override fun invoke(filterType: FilterType) {
        // No action
    }

}
