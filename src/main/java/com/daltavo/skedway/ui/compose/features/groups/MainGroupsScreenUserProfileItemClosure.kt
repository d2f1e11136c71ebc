package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.GroupAttendee

// No-op click handler for an attendee.
internal object MainGroupsScreenUserProfileItemClosure : (GroupAttendee) -> Unit {
    override fun invoke(it: GroupAttendee) {
    }
}
