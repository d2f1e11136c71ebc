/*
 * Immutable record of an id, icon, name and two colour hex strings, all nullable.
 */
package com.daltavo.skedway.model.entity

data class BaseType (
    val id: Int?,
    val icon: String?,
    val name: String?,
    val primaryColorHex: String?,
    val secondaryColorHex: String?
)
