/*
 * Holds one row of a booking-finish list: optional id, icon, title and subtitle, plus flags that
 * all default to false.
 */
package com.daltavo.skedway.model

data class FinishBookingItem(
    val id: Int? = null,
    var icon:Int? = null,
    var title:String? = null,
    var subtitle:String? = null,
    var enablePrivacy:Boolean = false,
    var addLink:Boolean = false,
    var isAddress:Boolean = false,
    var showEditText:Boolean = false,
    var isSubject:Boolean = false,
    var isAmenities:Boolean = false
)
