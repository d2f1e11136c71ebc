/*
 * Wraps one page of WizardBuilding results with size, limit, offset and a next-page flag.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardListBuilding(
    val response: List<WizardBuilding>? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val hasNextPage: Boolean? = false
)
