/*
 * Asset record: id and details are required, location and message may be null, and both flags
 * default to false.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class Asset(
    val id: Int,
    val details: Details,
    val location: Location?,
    val message: Message?,
    val issueReport: Boolean = false,
    val presenceSensor: Boolean = false
)
