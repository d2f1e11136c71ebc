/*
 * Wraps an add-user callback as a function object that forwards each User unchanged.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import com.daltavo.skedway.model.User

internal class AddAttendeeScreenAddForwarder(
    private val onAddItem: (User) -> Unit,
) : (User) -> Unit {
    override fun invoke(it: User) = onAddItem(it)
}
