/*
 * Holds one vehicle's plate, brand, name, and type, bodywork and color as an id plus a name; only
 * removed lacks a null default, so every caller must pass it.
 */
package com.daltavo.skedway.ui.features.vehicle

data class SkVehicle(
    val id: Int? = null,
    val vehiclePlate: String? = null,
    val vehicleBrand: String? = null,
    val vehicleName: String? = null,
    val vehicleTypeId: Int? = null,
    val vehicleBodyworkId: Int? = null,
    val vehicleColorId: Int? = null,
    val removed: Boolean,
    val vehicleTypeName: String? = null,
    val vehicleBodyworkName: String? = null,
    val vehicleColorName: String? = null,
)
