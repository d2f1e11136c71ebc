package com.daltavo.skedway.ui.compose.features.availconfig

/**
 * Forwards the click to the back-stack pop callback.
 */
internal class AssetNotFoundScreenAssetNotFoundScreenClosure2x1x1x1x1x1x1(
    private val onPopBackStack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPopBackStack()
    }
}
