/*
 * Wraps an optional availability payload with an optional integer status code, both defaulting to
 * null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class AssetAvailabilityResponse(
    val data: AssetAvailability? = null,
    val statusCode: Int? = null
)
