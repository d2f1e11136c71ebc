/*
 * Callable that writes the chosen period filter into a shared Compose state.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter

internal class PeriodFilterSelected(
    private val periodFilter: MutableState<PeriodFilter?>
): (PeriodFilter?) -> Unit {
    /**
     * Passing null clears the period filter.
     */
    override fun invoke(filter: PeriodFilter?) {
        periodFilter.value = filter
    }
}
