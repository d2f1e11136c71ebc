/*
 * Another stateless callback with no arguments; its invoke does nothing when called.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

internal data object QrCodeBookingScreen12 : Function0<Unit> {
    override fun invoke() {
    }
}
