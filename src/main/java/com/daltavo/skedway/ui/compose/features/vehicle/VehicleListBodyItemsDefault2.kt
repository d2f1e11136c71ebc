/*
 * Maps a lazy-list index to the key that the given selector computes for that item.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import com.daltavo.skedway.ui.features.vehicle.SkVehicle

class VehicleListBodyItemsDefault2(
    private val key: (SkVehicle) -> Any?,
    private val items: List<SkVehicle>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws, so items must match the list being shown.
     */
    override fun invoke(idx: Int): Any? = key(items[idx])
}
