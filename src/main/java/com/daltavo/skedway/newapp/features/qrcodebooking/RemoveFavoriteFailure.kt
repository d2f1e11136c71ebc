/*
 * Sets QrCodeBookingState.isFavorite back to true when removing a favorite fails, so it stays
 * marked.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.network.utils.BaseApiError

private suspend fun removeFavoriteFailure(e: BaseApiError) {
    QrCodeBookingState.isFavorite = true
}
