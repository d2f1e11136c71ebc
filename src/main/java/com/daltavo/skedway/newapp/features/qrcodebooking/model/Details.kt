/*
 * Describes an asset's display data; only name and capacity are required, and every other field
 * may be null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class Details (
    val name: String,
    val pictureUrl: String?,
    val isFavorite: Boolean?,
    val geoLocation: Boolean?,
    val openTime: String?,
    val closingTime: String?,
    val availability: String?,
    val capacity: Int,
    val amenities: List<Amenity>?,
    val minCapacity: Int?,
    val allowGuest: Boolean?
)
