/*
 * Parameterless callback that performs no action each time it runs.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingNoOp4 : Function0<Unit> {
    override operator fun invoke() {}
}
