/*
 * Holds a space's optional id and name, both null unless given.
 */
package com.daltavo.skedway.model.entity.wizard

data class WizardSpace(
    val id: Int? = null,
    val name: String? = null
)
