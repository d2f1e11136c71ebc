/*
 * Response envelope whose optional data field carries the badge token.
 */
package com.daltavo.skedway.newapp.features.home.model

data class DigitalIdResponse(
    val data: BadgeToken? = null
)
