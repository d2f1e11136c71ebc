package com.daltavo.skedway.model.data

/**
 * Corpo da requisição para assumir uma reserva anônima.
 */
data class TakeAnonymousSchedulingRequest(
    /** ID da reserva a ser assumida. */
    val schedulingId: Int
)
