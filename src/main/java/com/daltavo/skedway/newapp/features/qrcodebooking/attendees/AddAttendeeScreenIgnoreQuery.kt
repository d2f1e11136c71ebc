/*
 * Stateless callback that accepts a query string and does nothing with it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

internal object AddAttendeeScreenIgnoreQuery : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
