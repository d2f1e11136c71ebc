/*
 * Wraps a possibly null ApiError as a top-level error response body.
 */
package com.daltavo.skedway.base.sk

data class ErrorResponse(
    val error: ApiError?
)
