/*
 * Empty callback whose invocation does nothing.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

internal object RegisterVehicleViewRegisterVehicleViewClosure1x2x13 : () -> Unit {
    override fun invoke() { }
}
