package com.daltavo.skedway.app.extension

import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailability
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetStatus

/** The asset's status as the API names it (`FREE`, `BUSY`…). */
fun getStatus(assetAvailability: AssetAvailability): AssetStatus =
    AssetStatus.entries.firstOrNull { it.name == assetAvailability.status } ?: AssetStatus.UNKNOWN
