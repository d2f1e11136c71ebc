/*
 * Wraps a required, non-null SkBaseError as a top-level error body.
 */
package com.daltavo.skedway.base.sk

data class SkBaseErrorResponse(
    val error: SkBaseError
)
