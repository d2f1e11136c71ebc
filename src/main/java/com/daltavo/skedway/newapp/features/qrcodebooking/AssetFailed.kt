/*
 * Records an asset load error, stopping loading and clearing any asset left from an earlier load.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.assetFailed(e: BaseApiError) {
    _uiState.update { it.copy(isLoadingAsset = false, loadAssetError = e, loadedAsset = null) }
}
