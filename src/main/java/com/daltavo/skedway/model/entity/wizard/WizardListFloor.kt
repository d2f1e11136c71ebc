/*
 * Holds one page of floors with paging counts; every field is nullable and has a default.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardListFloor(
    val response: List<WizardFloor>? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val hasNextPage: Boolean? = false
)
