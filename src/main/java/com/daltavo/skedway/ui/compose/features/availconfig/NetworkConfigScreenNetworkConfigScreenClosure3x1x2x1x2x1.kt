/*
 * Argument-less callback that forwards each call to the captured onNavigateToScanQrcode function.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal class NetworkConfigScreenNetworkConfigScreenClosure3x1x2x1x2x1(
    private val onNavigateToScanQrcode: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateToScanQrcode()
    }
}
