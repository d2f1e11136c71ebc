/*
 * Callback that takes a TimeBlock, ignores it and does nothing, for places that need a handler.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock

private object QrCodeBookingBlockNoOp : Function1<TimeBlock, Unit> {
    override operator fun invoke(value: TimeBlock) {}
}
