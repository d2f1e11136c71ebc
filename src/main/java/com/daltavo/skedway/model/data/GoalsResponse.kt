package com.daltavo.skedway.model.data

/**
 * Envelope da resposta de metas.
 *
 * - [data] pode ser null.
 */
data class GoalsResponse(
    val data: MonthGoalsResponse?
)
