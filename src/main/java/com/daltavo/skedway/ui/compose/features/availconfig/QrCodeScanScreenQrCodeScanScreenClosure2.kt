/*
 * No-op Int callback; the received value is discarded without effect.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object QrCodeScanScreenQrCodeScanScreenClosure2 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
