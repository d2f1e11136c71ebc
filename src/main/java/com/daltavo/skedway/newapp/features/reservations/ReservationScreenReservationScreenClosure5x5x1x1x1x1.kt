/*
 * A dismiss callback that hides the dialog by writing false to the shared visibility state, which
 * recomposes any readers.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

internal class ReservationScreenReservationScreenClosure5x5x1x1x1x1(
    private val isDisplayDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDisplayDialog.value = false
    }
}
