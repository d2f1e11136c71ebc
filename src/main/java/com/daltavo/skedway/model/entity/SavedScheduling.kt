/*
 * Holds an optional id and a parking-booking flag that defaults to false.
 */
package com.daltavo.skedway.model.entity

data class SavedScheduling(
    var id: Int? = null,
    var availableParkingForBooking: Boolean = false
)
