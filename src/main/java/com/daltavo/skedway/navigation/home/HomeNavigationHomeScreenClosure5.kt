package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.model.entity.GroupAttendee

/**
 * No-op attendee click handler used by [homeScreen] when none is given.
 */
internal object HomeNavigationHomeScreenClosure5 : (GroupAttendee) -> Unit {
    override fun invoke(it: GroupAttendee) {}
}
