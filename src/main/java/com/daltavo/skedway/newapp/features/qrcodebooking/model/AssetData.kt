/*
 * Holds a single nullable Asset, so callers must handle its absence.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class AssetData(
    val asset: Asset?
)
