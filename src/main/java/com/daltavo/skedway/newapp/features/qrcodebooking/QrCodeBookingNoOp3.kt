/*
 * Zero-argument callback with an empty body, so invoking it changes nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingNoOp3 : Function0<Unit> {
    override operator fun invoke() {}
}
