/*
 * Flips the held Boolean state on each invocation, so repeated calls alternate it between true and
 * false.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.runtime.MutableState

internal class ReservationItemViewReservationItemViewClosure2x1x1x1x3x1x1(
    private val expandState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentExpanded = expandState.value
        expandState.value = !currentExpanded
    }
}
