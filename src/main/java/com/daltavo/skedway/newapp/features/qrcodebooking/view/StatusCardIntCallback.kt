/*
 * A private no-op function object that accepts an Int and ignores it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

private object StatusCardIntCallback : (Int) -> Unit {
    override fun invoke(p1: Int): Unit = Unit
}
