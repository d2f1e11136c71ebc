package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.GroupAttendee

internal object MainGroupsScreenDayEventCardItemClosure3 : ((GroupAttendee) -> Unit) {
    /**
     * No-op handler for a GroupAttendee action; invoking it performs no operation.
     *
     * @param groupAttendee the GroupAttendee passed by the caller; it is unused
     */
    override fun invoke(groupAttendee: GroupAttendee) {
    }
}
