/*
 * Two-string callback that ignores both arguments and does nothing.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

private object NetworkConfigNoOpTwoArgAction : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
