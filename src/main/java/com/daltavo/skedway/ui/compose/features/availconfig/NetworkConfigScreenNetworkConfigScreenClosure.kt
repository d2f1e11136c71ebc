/*
 * No-op function object with no arguments; calling it does nothing.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object NetworkConfigScreenNetworkConfigScreenClosure : () -> Unit {
    override fun invoke() {}
}
