/*
 * Carries a scheduling id, space email and optional coordinates for check-in.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

data class CheckInRequest(
    val schedulingId: Int,
    val spaceEmail: String,
    val lat: Double?,
    val lng: Double?
)
