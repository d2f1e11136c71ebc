/*
 * Wraps a remove-user callback as a function object that forwards each User to it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import com.daltavo.skedway.model.User

internal class AddAttendeeScreenRemoveForwarder(
    private val onRemoveItem: (User) -> Unit,
) : (User) -> Unit {
    override fun invoke(user: User) = onRemoveItem(user)
}
