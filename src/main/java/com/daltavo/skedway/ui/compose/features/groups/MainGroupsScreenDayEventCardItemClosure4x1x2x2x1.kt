package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.runtime.MutableState

internal class MainGroupsScreenDayEventCardItemClosure4x1x2x2x1(
    private val showSchedulingOptionsButtons: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Toggles the visibility of scheduling option buttons.
     *
     * Flips the current boolean value held by the provided state so the scheduling options buttons
     * become shown or hidden accordingly.
     */
    override fun invoke() {
        showSchedulingOptionsButtons.value = !showSchedulingOptionsButtons.value
    }
}
