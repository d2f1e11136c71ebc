/*
 * Int callback that discards the given number and does nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingIntNoOp : Function1<Int, Unit> {
    override operator fun invoke(value: Int) {}
}
