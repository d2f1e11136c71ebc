/*
 * Both scheduling flags default to false, and the optional id defaults to null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class SchedulingData(
    val geoLocation: Boolean = false,
    val form: Boolean = false,
    val id: Int? = null
)
