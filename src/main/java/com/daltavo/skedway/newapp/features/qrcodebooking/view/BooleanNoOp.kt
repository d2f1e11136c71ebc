/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

internal object BooleanNoOp : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
