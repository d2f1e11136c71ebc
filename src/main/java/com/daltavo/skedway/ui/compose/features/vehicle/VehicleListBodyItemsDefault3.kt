/*
 * Maps a lazy-list index to the content type that the given selector computes for that item.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import com.daltavo.skedway.ui.features.vehicle.SkVehicle

class VehicleListBodyItemsDefault3(
    private val contentType: (SkVehicle) -> Any?,
    private val items: List<SkVehicle>
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
