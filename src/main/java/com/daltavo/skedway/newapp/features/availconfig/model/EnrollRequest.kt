/*
 * Holds the SSID, password, asset id and serial of an enroll request.
 */
package com.daltavo.skedway.newapp.features.availconfig.model

data class EnrollRequest(
    val ssid: String,
    val password: String,
    val assetId: Int,
    val serial: String,
)
