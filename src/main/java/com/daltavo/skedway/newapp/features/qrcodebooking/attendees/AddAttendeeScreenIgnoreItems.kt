/*
 * Stateless callback that accepts a list of users and discards it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import com.daltavo.skedway.model.User

internal object AddAttendeeScreenIgnoreItems : (List<User>) -> Unit {
    override fun invoke(it: List<User>) = Unit
}
