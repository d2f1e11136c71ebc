/*
 * Provides another shared callback object that ignores every invocation.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object GenerateQrCodeScreenGenerateQrCodeScreenClosure2 : () -> Unit {
    // No-op callback
    override fun invoke() {}
}
