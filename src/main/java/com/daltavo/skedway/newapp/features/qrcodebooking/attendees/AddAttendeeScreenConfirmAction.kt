/*
 * Function object that, when called, reads addedItems from the captured UI state and passes that
 * list to the finish callback.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.features.qrcodebooking.AddAttendeeUiState

internal class AddAttendeeScreenConfirmAction(
    private val onFinish: (List<User>) -> Unit,
    private val uiState: AddAttendeeUiState,
) : () -> Unit {
    override fun invoke() = onFinish(uiState.addedItems)
}
