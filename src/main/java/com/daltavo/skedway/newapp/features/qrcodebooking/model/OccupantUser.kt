/*
 * Identifies an asset's occupant by name, picture and email, all of which may be null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class OccupantUser(
    val name: String?,
    val pictureUrl: String?,
    val email: String?
)
