/*
 * A stateless no-op callback object for any place that needs a (Boolean) -> Unit handler.
 */
package com.daltavo.skedway.newapp.features.reservations

internal object ReservationScreenReservationScreenClosure : (Boolean) -> Unit {
    // Does nothing.
    override fun invoke(value: Boolean) {}
}
