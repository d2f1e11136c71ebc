/*
 * Places an asset by site, building and floor, each of which may be null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class Location(
    val site: String?,
    val building: String?,
    val floor: String?
)
