package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.utils.Analytics

internal class MainGroupsScreenDayEventCardItemClosure4x1x4(
    private val onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit,
    private val attendees: List<GroupAttendee>,
    private val day: Day
) : Function0<Unit> {
    /**
     * Books a meeting room for the configured attendees on the configured day.
     *
     * Tracks an analytics event indicating the booking attempt, then invokes the callback that
     * initiates room selection with the attendee list and the day's date.
     */
    override fun invoke() {
        Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_BOOK_ROOM_BUTTON_CLICKED)
        onSchedulingMeetingRoomClick(Pair(attendees, day.date))
    }
}
