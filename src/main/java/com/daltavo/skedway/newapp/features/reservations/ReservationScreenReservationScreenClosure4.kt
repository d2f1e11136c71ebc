/*
 * A second stateless Boolean callback singleton that ignores the flag it is given.
 */
package com.daltavo.skedway.newapp.features.reservations

internal object ReservationScreenReservationScreenClosure4 : (Boolean) -> Unit {
    // Does nothing.
    override fun invoke(value: Boolean) {}
}
