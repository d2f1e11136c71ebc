/*
 * Process-wide singleton holding a Compose-observable favorite flag that starts false and is
 * shared by every reader.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object QrCodeBookingState {
    var isFavorite by mutableStateOf(false)
}
