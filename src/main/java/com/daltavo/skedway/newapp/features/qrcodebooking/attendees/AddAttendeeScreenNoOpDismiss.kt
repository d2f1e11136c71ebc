/*
 * No-argument dismiss callback that returns Unit and has no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

internal object AddAttendeeScreenNoOpDismiss : () -> Unit {
    override fun invoke() = Unit
}
