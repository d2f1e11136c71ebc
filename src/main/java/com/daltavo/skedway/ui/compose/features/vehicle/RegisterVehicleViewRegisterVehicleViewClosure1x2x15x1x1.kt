/*
 * Callback that sets three shared Compose boolean states to false in one call, so composables
 * observing them recompose with all three cleared.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.compose.runtime.MutableState

/**
 * Holds the caller's MutableState instances, so its writes reach every composable reading those
 * same states.
 */
internal class RegisterVehicleViewRegisterVehicleViewClosure1x2x15x1x1(
    private val removedDelegate: MutableState<Boolean>,
    private val saveDelegate: MutableState<Boolean>,
    private val showConfirmAlertDelegate: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Cancel the removal.
     */

    override fun invoke() {
        // Reset removed flag.
        removedDelegate.value = false
        // Cancel save.
        saveDelegate.value = false
        // Close confirm prompt.
        showConfirmAlertDelegate.value = false
    }
}
