/*
 * Passes the network name and password from the state captured at construction to the scan
 * navigation callback.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

private class ScanQrcodeAction(
    private val onNavigateToScanQrcode: (String, String) -> Unit,
    private val uiState: NetworkConfigUiState,
) : () -> Unit {
    override fun invoke() = onNavigateToScanQrcode(uiState.networkName, uiState.password)
}
