/*
 * Shared singleton () -> Unit; invoke takes no arguments and has no effect.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

/**
 * Default no-op callback.
 */
internal object AssetNotFoundScreenAssetNotFoundScreenClosure : () -> Unit {
    override fun invoke() {
    }
}
