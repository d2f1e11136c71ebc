/*
 * Holds one date's group with its participants, defaulting to none.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.model.entity.nearby.AttendeeSearch

data class DayEvent(
    val date: String,
    val group: Group,
    val participants: List<AttendeeSearch> = emptyList()
)
