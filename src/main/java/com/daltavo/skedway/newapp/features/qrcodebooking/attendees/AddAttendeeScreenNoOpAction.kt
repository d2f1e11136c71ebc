/*
 * Stateless no-argument callback that does nothing when it is invoked.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

internal object AddAttendeeScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
