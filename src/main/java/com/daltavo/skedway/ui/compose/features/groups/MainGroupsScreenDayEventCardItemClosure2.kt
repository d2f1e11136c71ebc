package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.GroupAttendee

internal object MainGroupsScreenDayEventCardItemClosure2 : ((Pair<List<GroupAttendee>, String>) -> Unit) {
    /**
     * A no-op function invoked with a pair whose first element is a list of GroupAttendee and whose
     * second element is a date string.
     *
     * @param pair Pair containing a list of attendees and a date string. The argument is unused.
     */
    override fun invoke(pair: Pair<List<GroupAttendee>, String>) {
    }
}
