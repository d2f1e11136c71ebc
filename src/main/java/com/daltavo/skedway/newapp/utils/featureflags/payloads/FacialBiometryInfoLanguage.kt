/*
 * One language's title and description for the face registration screen, parsed from a flag
 * payload.
 */
package com.daltavo.skedway.newapp.utils.featureflags.payloads

data class FacialBiometryInfoLanguage(
    val title: String?,
    val description: String?
)
