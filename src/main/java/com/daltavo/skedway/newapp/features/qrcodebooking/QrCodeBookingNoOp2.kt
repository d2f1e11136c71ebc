/*
 * Zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingNoOp2 : Function0<Unit> {
    override operator fun invoke() {}
}
