/*
 * Immutable value holder whose equality, hashing and copy use all three fields.
 */
package com.daltavo.skedway.newapp.features.home.model

data class FocusModeModel(
    val assetId: Int,
    val action: String,
    val focusEndDateTime: String
)
