package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenMainGroupsScreenClosure12 : (() -> Unit) {
    /**
     * No-op invocation that does nothing.
     *
     * Use this as a placeholder implementation in contexts where an invoke operation is required but
     * no action should be performed.
     */
    override fun invoke() {}
}
