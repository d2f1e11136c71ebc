package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.compose.runtime.MutableState

internal class RegisterVehicleViewRegisterVehicleViewClosure1x2x14x1x1(
    private val removedDelegate: MutableState<Boolean>,
    private val saveDelegate: MutableState<Boolean>,
    private val showConfirmAlertDelegate: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Confirm the removal: mark as removed, request a save and close the confirm prompt.
     */

    override fun invoke() {
        removedDelegate.value = true
        saveDelegate.value = true
        showConfirmAlertDelegate.value = false
    }
}
