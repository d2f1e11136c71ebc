package com.daltavo.skedway.model.data

import com.daltavo.skedway.model.User

/**
 * Resultado da busca de participantes.
 * Convertível em [User] via [toUser].
 */
data class AttendeeSearchItem(
    val id: Int? = null,
    val name: String? = null,
    val email: String? = null,
    val pictureUrl: String? = null
) {
    fun toUser(): User = User(
        userId = (id ?: 0).toLong(),
        name = name,
        email = email,
        pictureUrl = pictureUrl
    )
}
