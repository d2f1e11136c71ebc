/*
 * Supplies a vehicle function that ignores its argument and always returns null.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import com.daltavo.skedway.ui.features.vehicle.SkVehicle

object VehicleListBodyItemsDefault1 : Function1<SkVehicle, Nothing?> {
    override fun invoke(it: SkVehicle): Nothing? = null
}
