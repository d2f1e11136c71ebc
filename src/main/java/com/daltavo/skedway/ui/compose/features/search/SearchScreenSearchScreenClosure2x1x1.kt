/*
 * A no-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.ui.compose.features.search

internal object SearchScreenSearchScreenClosure2x1x1 : () -> Unit {
    override fun invoke() {}
}
