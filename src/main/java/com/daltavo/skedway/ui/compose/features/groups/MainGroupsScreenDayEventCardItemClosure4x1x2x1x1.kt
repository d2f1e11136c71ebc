package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.runtime.MutableState

internal class MainGroupsScreenDayEventCardItemClosure4x1x2x1x1(
    private val showSchedulingOptionsButtons: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Toggle the visibility of scheduling options.
     *
     * Flips the current visibility state of the scheduling options button set.
     */
    override fun invoke() {
        showSchedulingOptionsButtons.value = !showSchedulingOptionsButtons.value
    }
}
