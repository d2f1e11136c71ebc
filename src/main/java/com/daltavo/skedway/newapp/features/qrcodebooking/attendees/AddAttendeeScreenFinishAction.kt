/*
 * Finish handler that does nothing unless occupied is true, and then either opens the
 * external-guest dialog or finishes with the added attendees.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.features.qrcodebooking.AddAttendeeUiState

internal class AddAttendeeScreenFinishAction(
    private val uiState: AddAttendeeUiState,
    private val onFinish: (List<User>) -> Unit,
    private val occupied: MutableState<Boolean>,
    private val showExternalGuestDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When occupied is false the call is ignored; with three added users, one of them
        // external, only the dialog flag is set.
        if (occupied.value) {
            // External guests must be confirmed in a dialog before finishing
            if (uiState.addedItems.any { it.isExternalGuest }) showExternalGuestDialog.value = true
            else onFinish(uiState.addedItems)
        }
    }
}
