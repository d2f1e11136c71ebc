/*
 * Shows a loaded asset, syncs the shared favorite flag, and may then fetch availability for the
 * given email.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.assetLoaded(response: AssetResponse, assetEmail: String) {
    val asset = response.data?.asset

    _uiState.update {
        it.copy(isLoadingAsset = false, loadAssetError = null, loadedAsset = asset)
    }

    // A missing data, asset or details value counts as not favorite.
    QrCodeBookingState.favorite = response.data?.asset?.details?.isFavorite ?: false

    // An asset with a message skips the fetch, but a null asset still triggers it.
    if (asset?.message == null) {
        getAssetAvailability(assetEmail)
    }
}
