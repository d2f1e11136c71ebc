/*
 * Reads barcodeContent only when invoked, not at construction, so the callback receives the latest
 * scanned value.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

import androidx.compose.runtime.MutableState

internal class NavigateToQrCodeScanAction(
    private val onNavigateToQrCodeScan: (String) -> Unit,
    private val barcodeContent: MutableState<String>
): () -> Unit {

    override fun invoke() = onNavigateToQrCodeScan(barcodeContent.value)

}
