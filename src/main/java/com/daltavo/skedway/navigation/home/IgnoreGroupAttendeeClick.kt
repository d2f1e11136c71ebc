/*
 * Shared GroupAttendee click handler that ignores its argument and returns Unit.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.model.entity.GroupAttendee

internal object IgnoreGroupAttendeeClick : (GroupAttendee) -> Unit {
    override fun invoke(groupAttendee: GroupAttendee) = Unit
}
