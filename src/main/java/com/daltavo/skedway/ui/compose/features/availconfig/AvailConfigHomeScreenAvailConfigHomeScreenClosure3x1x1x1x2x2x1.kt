package com.daltavo.skedway.ui.compose.features.availconfig

/**
 * Forwards the click to the network config navigation callback.
 */
internal class AvailConfigHomeScreenAvailConfigHomeScreenClosure3x1x1x1x2x2x1(
    private val onNavigateToNetworkConfig: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigateToNetworkConfig()
    }
}
