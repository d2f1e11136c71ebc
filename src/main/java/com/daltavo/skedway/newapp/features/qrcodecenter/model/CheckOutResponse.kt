/*
 * Holds a check-out reply as a status code and message.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

data class CheckOutResponse(
    val statusCode: Int,
    val message: String,
)
