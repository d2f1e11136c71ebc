/*
 * Holds a nullable badge token, carried as DigitalIdResponse's data.
 */
package com.daltavo.skedway.newapp.features.home.model

data class BadgeToken(
    val badgeToken: String?
)
