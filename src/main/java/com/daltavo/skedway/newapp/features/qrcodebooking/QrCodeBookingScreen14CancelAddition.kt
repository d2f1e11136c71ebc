/*
 * Cancel handler for adding an attendee: it first passes the sheet state and false to
 * setAddAttendeeSheetOpen, then calls the supplied cancel callback.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

internal class QrCodeBookingScreen14CancelAddition(
    private val onCancelAttendeeAddition: () -> Unit,
    private val addAttendeeSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setAddAttendeeSheetOpen(addAttendeeSheetOpen, false)
        onCancelAttendeeAddition()
    }
}
