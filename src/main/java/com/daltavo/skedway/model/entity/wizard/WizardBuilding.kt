/*
 * Holds a building's id, name, coordinates and check-in radius, all optional and read-only.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardBuilding(
    val id: Int? = null,
    val name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val checkInRadius: Int? = null
)
