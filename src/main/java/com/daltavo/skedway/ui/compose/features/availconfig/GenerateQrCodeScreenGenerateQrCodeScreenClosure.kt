/*
 * Provides a single callback object whose invocation does nothing.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object GenerateQrCodeScreenGenerateQrCodeScreenClosure : () -> Unit {
    // No-op callback
    override fun invoke() {}
}
