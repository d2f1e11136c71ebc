/*
 * Zero-argument callback whose body is empty, so calling it has no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

private object ShowDialogNoOp : Function0<Unit> {
    override operator fun invoke() {}
}
