/*
 * Extends QrCodeCenterViewModel to start a check-in for a happening inside viewModelScope. It
 * either hands a request straight to checkin or, for geolocation happenings, stores it in
 * _uiState. Both branches build the same request.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun QrCodeCenterViewModel.proceedToCheckin(
    happening: HappeningNow,
    spaceEmail: String
) {
    viewModelScope.launch {
        // Geolocation check-ins keep the request pending in the UI state until a location is available
        if (happening.geolocationCheckin) {
            // update applies the copy atomically and replaces any checkInRequest already stored.
            _uiState.update {
                it.copy(
                    checkInRequest = CheckInRequest(
                        schedulingId = happening.id ?: 0,
                        spaceEmail = spaceEmail.lowercase(),
                        lat = null,
                        lng = null
                    )
                )
            }
        } else {
            // A null happening id becomes schedulingId 0, and the space email is lowercased.
            // Coordinates stay null on this path.
            checkin(
                CheckInRequest(
                    schedulingId = happening.id ?: 0,
                    spaceEmail = spaceEmail.lowercase(),
                    lat = null,
                    lng = null
                )
            )
        }
    }
}
