/*
 * Holds optional floor data; the three feature flags default to false rather than null.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardFloor(
    val id: Int? = null,
    val name: String? = null,
    val has3dMap: Boolean? = false,
    val hasRoom: Boolean? = false,
    val hasDesk: Boolean? = false
)
