/*
 * Stores fetched availability, clearing the loading flag and any earlier error; the failed path
 * mirrors this but clears the data instead.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailabilityResponse
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.assetAvailabilityLoaded(response: AssetAvailabilityResponse) {
    _assetAvailabilityState.update { it.copy(isLoading = false, error = null, data = response.data) }
}
