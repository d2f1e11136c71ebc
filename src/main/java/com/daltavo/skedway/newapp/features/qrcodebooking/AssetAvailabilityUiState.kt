/*
 * State for one asset-availability lookup, with its loading and error status and the loaded
 * result.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailability
import com.daltavo.skedway.newapp.network.utils.BaseApiError

/**
 * A null assetAvailability means nothing has been loaded.
 */
data class AssetAvailabilityUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val assetAvailability: AssetAvailability? = null,
)
