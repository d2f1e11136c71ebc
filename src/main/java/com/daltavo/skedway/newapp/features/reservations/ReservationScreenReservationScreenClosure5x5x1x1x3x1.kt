/*
 * A period selection handler that writes the chosen period into shared state, or clears it with
 * null, for the dialog to submit later.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter

internal class ReservationScreenReservationScreenClosure5x5x1x1x3x1(
    private val periodFilter: MutableState<PeriodFilter?>,
) : (PeriodFilter?) -> Unit {
    override fun invoke(filter: PeriodFilter?) {
        periodFilter.value = filter
    }
}
