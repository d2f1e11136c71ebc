/*
 * Click handler that holds the add-attendee sheet state; each call passes that state and true to
 * setAddAttendeeSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

internal class QrCodeBookingScreen14AddAttendeeOpen(
    private val addAttendeeSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setAddAttendeeSheetOpen(addAttendeeSheetOpen, true)
    }
}
