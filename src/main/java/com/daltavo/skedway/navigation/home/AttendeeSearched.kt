/*
 * Callable that forwards a search string unchanged to the QR code booking view model's attendee
 * search.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel

internal class AttendeeSearched(
    private val viewModel: QrCodeBookingViewModel,
) : (String) -> Unit {
    override fun invoke(searchString: String) {
        viewModel.searchAttendee(searchString)
    }
}
