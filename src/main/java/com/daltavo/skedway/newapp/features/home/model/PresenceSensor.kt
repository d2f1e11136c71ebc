/*
 * Carries one flag, focusActive, which defaults to false when not supplied.
 */
package com.daltavo.skedway.newapp.features.home.model

data class PresenceSensor(
    val focusActive: Boolean = false
)
