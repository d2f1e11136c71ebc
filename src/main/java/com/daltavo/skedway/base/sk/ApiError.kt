/*
 * Models an API error payload in which every field may be null.
 */
package com.daltavo.skedway.base.sk

data class ApiError(
    val title: String? = null,
    val message: String? = null,
    val internal: String? = null,
    val code: Int? = null
)
