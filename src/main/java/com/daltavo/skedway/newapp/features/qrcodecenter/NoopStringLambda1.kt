/*
 * Function of one String that ignores its argument and does nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal object NoopStringLambda1 : Function1<String, Unit> {
    override fun invoke(p1: String) = Unit
}
