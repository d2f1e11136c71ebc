/*
 * Stores the selected base in FilterEventsState, then runs the reservations navigation callback.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState

internal class ReservationBaseSelectedAction(
    private val onNavigateToReservations: () -> Unit,
) : (Int?) -> Unit {
    override fun invoke(base: Int?) {
        // A null base is stored as 0, before navigation runs.
        FilterEventsState.clickedBase = base ?: 0
        onNavigateToReservations()
    }
}
