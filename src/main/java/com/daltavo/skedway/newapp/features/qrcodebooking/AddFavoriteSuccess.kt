/*
 * On a successful add, sets the shared favorite flag to true.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import okhttp3.ResponseBody

private suspend fun addFavoriteSuccess(body: ResponseBody) {
    QrCodeBookingState.favorite = true
}
