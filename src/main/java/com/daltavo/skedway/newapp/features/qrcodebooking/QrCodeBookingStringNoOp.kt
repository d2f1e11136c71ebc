/*
 * String callback that discards the given text and performs no action.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingStringNoOp : Function1<String, Unit> {
    override operator fun invoke(value: String) {}
}
