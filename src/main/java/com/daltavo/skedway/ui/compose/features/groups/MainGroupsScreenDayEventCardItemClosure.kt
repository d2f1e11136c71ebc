package com.daltavo.skedway.ui.compose.features.groups

internal object MainGroupsScreenDayEventCardItemClosure : ((String) -> Unit) {
    /**
     * A no-op implementation of (String) -> Unit that does nothing when invoked.
     *
     * @param it Unused string parameter provided by the caller.
     */
    override fun invoke(it: String) {
    }
}
