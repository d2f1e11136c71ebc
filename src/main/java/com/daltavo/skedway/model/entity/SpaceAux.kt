package com.daltavo.skedway.model.entity

/** An asset as `v2/getSpace.php` returns it, with its current bookings. */
data class SpaceAux(
    val id: Int = 0,
    val email: String? = null,
    val name: String? = null,
    val companySiteId: Int = 0,
    val schedulings: List<SchedulingAux>? = null
)
