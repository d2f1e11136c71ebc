/*
 * Another argument-less no-op function object; invoking it has no effect.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

internal object NetworkConfigScreenNetworkConfigScreenClosure2 : () -> Unit {
    override fun invoke() {}
}
