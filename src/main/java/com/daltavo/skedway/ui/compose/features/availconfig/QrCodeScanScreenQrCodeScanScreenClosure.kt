/*
 * No-op String callback; the received value is ignored.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object QrCodeScanScreenQrCodeScanScreenClosure : (String) -> Unit {
    override fun invoke(value: String) {}
}
