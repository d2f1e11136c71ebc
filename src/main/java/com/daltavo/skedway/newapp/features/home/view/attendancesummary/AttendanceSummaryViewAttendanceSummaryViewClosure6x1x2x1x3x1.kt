/*
 * Fills a lazy list with one AttendeeItem per attendee, each given the same click callback.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.AttendeeItem

/**
 * Implements the LazyListScope function type, so an instance can be passed wherever list content
 * is expected.
 */
internal class AttendanceSummaryViewAttendanceSummaryViewClosure6x1x2x1x3x1(
    private val attendees: List<GroupAttendee>,
    private val onAttendeeClick: (GroupAttendee) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * An empty attendees list adds no items, and items keep list order.
     */
    override fun invoke(lazyRow: LazyListScope): Unit = lazyRow.items(attendees) { attendee ->
        AttendeeItem(
            attendee = attendee,
            onAttendeeClick = onAttendeeClick,
        )
    }
}
