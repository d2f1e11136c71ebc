/*
 * Function of one Int that ignores its argument and does nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal object EmptyIntLambda : Function1<Int, Unit> {
    override fun invoke(p1: Int) = Unit
}
