/*
 * Shared singleton () -> Unit; calling invoke changes nothing and returns Unit.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

// No-op callback.
internal object AvailConfigHomeScreenAvailConfigHomeScreenClosure3x1x1x1x2x1 : () -> Unit {
    override fun invoke() {
    }
}
