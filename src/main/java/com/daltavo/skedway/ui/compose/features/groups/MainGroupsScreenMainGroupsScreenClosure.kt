package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenMainGroupsScreenClosure : ((String) -> Unit) {
    /**
     * Default no-op invocation for screen string handlers; performs no action.
     *
     * @param it The string argument provided by the caller; this implementation ignores it.
     */
    override fun invoke(it: String) {}
}
