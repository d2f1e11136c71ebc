/*
 * Boolean callback that ignores its argument and has no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object QrCodeBookingBooleanNoOp : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {}
}
