/*
 * A stateless no-op handler that takes a history flag, period, status filter and reservation ids,
 * ignores every argument and returns Unit.
 */
package com.daltavo.skedway.newapp.features.reservations

import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter

internal object ReservationScreenReservationScreenClosure2 : (Boolean, PeriodFilter, FilterType, List<Int>) -> Unit {
    // Does nothing.
    override fun invoke(isHistory: Boolean, period: PeriodFilter, filter: FilterType, reservationIds: List<Int>) {}
}
