/*
 * No-argument function object whose invocation does nothing at all.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object QrCodeScanScreenQrCodeScanScreenClosure3 : () -> Unit {
    override fun invoke() {}
}
