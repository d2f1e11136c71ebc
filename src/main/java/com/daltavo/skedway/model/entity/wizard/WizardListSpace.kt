/*
 * Pairs a nullable WizardSpace list with optional size, limit and offset values; hasNextPage
 * defaults to false.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardListSpace(
    val response: List<WizardSpace>? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val hasNextPage: Boolean = false
)
