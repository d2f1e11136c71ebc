package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenGroupsMenuClosure2 : (() -> Unit) {
    /**
     * Does nothing.
     *
     * Use as a no-op placeholder implementation.
     */
    override fun invoke() {}
}
