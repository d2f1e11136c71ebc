/*
 * Wraps a navigation callback as a zero-argument function that forwards each call.
 */
package com.daltavo.skedway.newapp.features.availconfig.home

private class NavigateToNetworkConfigAction(
    private val onNavigateToNetworkConfig: () -> Unit,
) : () -> Unit {
    override fun invoke() = onNavigateToNetworkConfig()
}
