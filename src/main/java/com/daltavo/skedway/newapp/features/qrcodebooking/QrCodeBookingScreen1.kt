/*
 * A stateless callback that accepts a booking id and ignores it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

internal data object QrCodeBookingScreen1 : Function1<Int, Unit> {
    override fun invoke(bookingId: Int) {
    }
}
