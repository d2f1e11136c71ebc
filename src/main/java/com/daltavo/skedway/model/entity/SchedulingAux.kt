package com.daltavo.skedway.model.entity

/** A booking inside [SpaceAux]; an anonymous one can be taken over by the user. */
data class SchedulingAux(
    val id: Int? = null,
    val anonymousUser: Boolean = false
)
