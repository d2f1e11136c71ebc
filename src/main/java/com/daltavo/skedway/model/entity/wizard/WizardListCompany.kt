/*
 * Holds one page of companies; hasNextPage defaults to false, while the list and counts default to
 * null.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardListCompany(
    val response: List<WizardCompany>? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val hasNextPage: Boolean? = false
)
