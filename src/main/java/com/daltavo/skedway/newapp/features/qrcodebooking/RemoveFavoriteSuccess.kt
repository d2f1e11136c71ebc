/*
 * Sets QrCodeBookingState.isFavorite to false once the remove-favorite call returns a response
 * body.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import okhttp3.ResponseBody

private suspend fun removeFavoriteSuccess(body: ResponseBody) {
    QrCodeBookingState.isFavorite = false
}
