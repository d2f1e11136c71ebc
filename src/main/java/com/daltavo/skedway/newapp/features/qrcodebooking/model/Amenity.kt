/*
 * Pairs an integer id with a name string for an amenity.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class Amenity(
    val id: Int,
    val name: String
)
