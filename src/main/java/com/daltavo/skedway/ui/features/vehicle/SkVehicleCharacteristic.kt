/*
 * Holds an optional id and name pair; both fields default to null.
 */
package com.daltavo.skedway.ui.features.vehicle

data class SkVehicleCharacteristic(
    val id: Int? = null,
    val name: String? = null
)
