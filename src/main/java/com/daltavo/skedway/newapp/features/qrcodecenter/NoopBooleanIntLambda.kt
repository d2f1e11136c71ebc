/*
 * Two-argument function of a Boolean and an Int that ignores both.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal object NoopBooleanIntLambda : Function2<Boolean, Int, Unit> {
    override fun invoke(
        p1: Boolean,
        p2: Int
    ) = Unit
}
