/*
 * Holds an id with optional SkType entries and Extra data.
 */
package com.daltavo.skedway.model.entity

data class TypeResponse(
    val id: Long = 0,
    val types: List<SkType>? = null,
    val extra: Extra? = null
)
