/*
 * No-argument action that opens position booking through the context and logs no analytics.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToPositionBooking

internal class PositionBookingAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.goToPositionBooking()
    }
}
