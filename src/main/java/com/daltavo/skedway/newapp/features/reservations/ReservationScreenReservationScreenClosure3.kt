/*
 * A no-op Int callback singleton that discards the id it receives.
 */
package com.daltavo.skedway.newapp.features.reservations

internal object ReservationScreenReservationScreenClosure3 : (Int) -> Unit {
    // Does nothing.
    override fun invoke(id: Int) {}
}
