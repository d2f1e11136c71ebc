package com.daltavo.skedway.model.data

/**
 * Objeto `goals` dentro de [MonthGoalsResponse].
 *
 * @param monthGoal Meta de dias/mês configurada
 * @param weekGoal Meta de dias/semana configurada
 * @param totalDaysOnSiteWeek Total de dias no local nesta semana
 * @param totalDaysOnSiteMonth Total de dias no local neste mês
 * @param calculationType Tipo de cálculo
 */
data class MonthGoals(
    val monthGoal: Int?,
    val weekGoal: Int?,
    val totalDaysOnSiteWeek: Int?,
    val totalDaysOnSiteMonth: Int?,
    val calculationType: String?
)
