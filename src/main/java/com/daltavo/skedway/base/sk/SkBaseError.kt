/*
 * Holds an error title and message, both nullable and defaulting to null.
 */
package com.daltavo.skedway.base.sk

data class SkBaseError(
    val title: String? = null,
    val message: String? = null
)
