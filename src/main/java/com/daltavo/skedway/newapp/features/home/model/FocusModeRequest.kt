/*
 * Focus mode request holding the target asset id, an action string and an end date-time.
 */
package com.daltavo.skedway.newapp.features.home.model

data class FocusModeRequest(
    val assetId: Int,
    val action: String,
    val focusEndDateTime: String,
)
