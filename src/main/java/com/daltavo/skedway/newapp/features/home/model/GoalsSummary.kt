/*
 * Pairs nullable month and week goals with matching on-site day counts.
 */
package com.daltavo.skedway.newapp.features.home.model

data class GoalsSummary(
    val goals: Boolean = false,
    val monthGoal: Int?,
    val weekGoal: Int?,
    val countDaysOnSiteMonth: Int?,
    val countDaysOnSiteWeek: Int?
)
