/*
 * Function object that hides the external-guest dialog by setting the shared Compose state flag to
 * false.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import androidx.compose.runtime.MutableState

internal class AddAttendeeScreenDismissDialog(
    private val showExternalGuestDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showExternalGuestDialog.value = false
    }
}
