package com.daltavo.skedway.model.data

/**
 * Histórico (`history` no JSON) dentro de [MonthGoalsResponse],
 * com os agendamentos e os acessos.
 */
data class GoalRecords(
    val scheduling: List<GoalSchedulings>?,
    val access: List<GoalAccess>?
)
