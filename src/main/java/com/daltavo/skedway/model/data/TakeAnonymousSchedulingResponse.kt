package com.daltavo.skedway.model.data

/**
 * Resposta ao assumir uma reserva anônima.
 */
data class TakeAnonymousSchedulingResponse(
    val statusCode: Int,
    val message: String
)
