/*
 * Zero-argument callback that does nothing, for places that require an action.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

private object NetworkConfigNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
