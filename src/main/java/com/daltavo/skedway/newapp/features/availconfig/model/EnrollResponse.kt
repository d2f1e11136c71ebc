/*
 * Pairs an integer status code with a message for an enroll response.
 */
package com.daltavo.skedway.newapp.features.availconfig.model

data class EnrollResponse(
    val statusCode: Int,
    val message: String,
)
