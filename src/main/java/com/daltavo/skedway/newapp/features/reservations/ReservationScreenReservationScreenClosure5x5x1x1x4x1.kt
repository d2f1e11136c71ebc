/*
 * A status selection handler that stores the chosen FilterType in shared state, with null clearing
 * it, for reading when the filter dialog confirms.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.reservations.model.FilterType

internal class ReservationScreenReservationScreenClosure5x5x1x1x4x1(
    private val statusFilter: MutableState<FilterType?>,
) : (FilterType?) -> Unit {
    override fun invoke(type: FilterType?) {
        statusFilter.value = type
    }
}
