/*
 * Composable content that shows the error from a failed request state and gives it an action that
 * reloads through the view model, closes the dialog flag, then runs the caller's callback.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel

internal class RegisterVehicleViewSaveVehicleClosure3x1(
    private val addVehicleState: SkRequestState<Unit>,
    private val viewModel: VehicleViewModel,
    private val dialogOpened: MutableState<Boolean>,
    private val callback: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The request state must be SkStateError here, or the cast throws during composition.
        SkErrorView((addVehicleState as SkRequestState.SkStateError).errorType) {
            // Runs before the dialog flag and callback.
            viewModel.reloadRegister()
            dialogOpened.value = false
            callback()
        }
    }
}
