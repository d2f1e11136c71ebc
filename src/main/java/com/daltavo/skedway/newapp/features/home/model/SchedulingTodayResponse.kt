/*
 * Groups schedulings with an availableActions count, defaulting to empty and zero.
 */
package com.daltavo.skedway.newapp.features.home.model

data class SchedulingTodayResponse(
    val schedulings: List<SchedulingToday> = emptyList(),
    val availableActions: Int = 0
)
