/*
 * Records an availability error, clearing the loading flag and dropping any earlier data so only
 * the error remains.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.assetAvailabilityFailed(e: BaseApiError) {
    _assetAvailabilityState.update { it.copy(isLoading = false, error = e, data = null) }
}
