/*
 * Booking reply whose status code, message and data may each be null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class SchedulingResponse(
    val statusCode: Int?,
    val message: String?,
    val data: SchedulingData?
)
