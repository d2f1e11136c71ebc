/*
 * Holds a check-in reply: status code, message and returned scheduling ids.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

data class CheckInResponse(
    val statusCode: Int,
    val message: String,
    val schedulingIds: List<Int>
)
