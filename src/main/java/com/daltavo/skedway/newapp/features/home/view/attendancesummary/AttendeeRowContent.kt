/*
 * Adds one lazy-list row per attendee, passing each row the shared click callback.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.lazy.LazyListScope
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.AttendeeItem

/**
 * Because this implements (LazyListScope) -> Unit, an instance can be passed directly where list
 * content is expected.
 */
internal class AttendeeRowContent(
    private val attendees: List<GroupAttendee>,
    private val onAttendeeClick: (GroupAttendee) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are indexed by position, so an empty list adds no rows.
        scope.items(
            count = attendees.size,
        ) { index ->
            val attendee = attendees[index]
            AttendeeItem(
                attendee = attendee,
                onAttendeeClick = onAttendeeClick,
            )
        }
    }
}
