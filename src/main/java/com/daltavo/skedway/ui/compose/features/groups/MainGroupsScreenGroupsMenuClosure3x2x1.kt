/*
 * Provides a shared no-op action for any parameter typed () -> Unit.
 */
package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenGroupsMenuClosure3x2x1 : (() -> Unit) {
    /**
     * Does nothing.
     */
    override fun invoke() {}
}
