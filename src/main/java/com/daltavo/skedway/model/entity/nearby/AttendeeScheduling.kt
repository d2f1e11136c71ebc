package com.daltavo.skedway.model.entity.nearby

/** A colleague's booking from `listUserScheduling.php`; dates are `yyyy-MM-dd HH:mm:ss` in UTC. Serializable: an argument of the nearby graph. */
data class AttendeeScheduling(
    val id: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val spaceName: String? = null,
    val spaceId: Int? = null,
    val mapBookingUrl: String? = null
) : java.io.Serializable
