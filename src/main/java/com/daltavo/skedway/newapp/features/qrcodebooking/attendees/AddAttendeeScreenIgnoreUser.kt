/*
 * Stateless callback that accepts a single User and ignores it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import com.daltavo.skedway.model.User

internal object AddAttendeeScreenIgnoreUser : (User) -> Unit {
    override fun invoke(it: User) = Unit
}
