/*
 * Callable that writes the chosen status filter into a shared Compose state.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState
import com.daltavo.skedway.newapp.features.reservations.model.FilterType

internal class StatusFilterSelected(
    private val statusFilter: MutableState<FilterType?>
): (FilterType?) -> Unit {
    /**
     * Null clears the status filter selection.
     */
    override fun invoke(type: FilterType?) {
        statusFilter.value = type
    }
}
