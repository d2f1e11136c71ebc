/*
 * Booking request for one asset between two date strings, with optional coordinates and attendees.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class SchedulingRequest(
    val assetId: Int,
    val startDate: String,
    val endDate: String,
    val lat: Long?,
    val lng: Long?,
    val attendees: List<String>?
)
