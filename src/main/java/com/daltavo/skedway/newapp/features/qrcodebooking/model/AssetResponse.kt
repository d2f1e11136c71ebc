/*
 * Wraps optional AssetData with an optional status code, both defaulting to null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class AssetResponse(
    val data: AssetData? = null,
    val statusCode: Int? = null
)
