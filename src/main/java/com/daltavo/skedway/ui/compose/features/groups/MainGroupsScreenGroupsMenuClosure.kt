package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenGroupsMenuClosure : (() -> Unit) {
    /**
     * Does nothing.
     *
     * Serves as a no-op placeholder implementation.
     */
    override fun invoke() {}
}
