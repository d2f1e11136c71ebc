/*
 * Stateless callback object whose invoke has no effect.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

internal object RegisterVehicleViewSaveVehicleClosure2 : () -> Unit {
    override fun invoke() { }
}
