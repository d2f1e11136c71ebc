/*
 * Groups optional type and color option lists, each built from SkVehicleCharacteristic entries and
 * defaulting to null.
 */
package com.daltavo.skedway.ui.features.vehicle

data class SkVehicleConfig(
    val type: List<SkVehicleCharacteristic>? = null,
    val color: List<SkVehicleCharacteristic>? = null
)
