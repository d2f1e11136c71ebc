/*
 * A refresh callback that reads the history toggle each time it runs, so it forwards the current
 * value rather than the value at construction.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

internal class ReservationScreenReservationScreenClosure5x3x1x1x1x1x1(
    private val onRefreshEvents: (Boolean) -> Unit,
    private val isDisplayHistoryEvents: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onRefreshEvents(isDisplayHistoryEvents.value)
    }
}
