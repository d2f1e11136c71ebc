/*
 * A callback that takes an index, ignores it and does nothing.
 */
package com.daltavo.skedway.ui.compose.features.search

internal object SearchScreenSearchScreenClosure : (Int) -> Unit {
    override fun invoke(index: Int) {
        // no-op
    }
}
