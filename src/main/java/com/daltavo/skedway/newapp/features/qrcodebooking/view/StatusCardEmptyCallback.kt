/*
 * A private no-op function object that takes no arguments and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

private object StatusCardEmptyCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
