package com.daltavo.skedway.model.data

import com.google.gson.annotations.SerializedName

/**
 * Conteúdo de `data` dentro de [GoalsResponse].
 *
 * - [goals]: metas configuradas e desempenho do mês.
 * - [goalRecords]: histórico (`history` no JSON).
 */
data class MonthGoalsResponse(
    val goals: MonthGoals?,
    @SerializedName("history") val goalRecords: GoalRecords?
)
