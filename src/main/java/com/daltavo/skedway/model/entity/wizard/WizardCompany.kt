/*
 * Holds optional company data: an integer id plus name, timezone, opening and closing times, and
 * workday, all as strings.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardCompany(
    val id: Int? = null,
    val name: String? = null,
    val timezone: String? = null,
    val openingTime: String? = null,
    val closingTime: String? = null,
    val workday: String? = null
)
