/*
 * Lambda object that fills a lazy list scope with one DayEventCardItem per Day in the observable
 * groupsEvents list. The shared UI state and the three callbacks go unchanged to every item, so
 * all cards read the same state and report desk, meeting-room and member clicks to the same
 * handlers.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsUiState

internal class MainGroupsScreenTabsContentClosure4x1x2(
    private val groupsEvents: SnapshotStateList<Day>,
    private val state: MyGroupsEventsUiState,
    private val onSchedulingWorkPositionClick: (date: String) -> Unit,
    private val onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit,
    private val onMemberClick: (attendee: GroupAttendee) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // No key is passed, so items are keyed by position, and changes to the snapshot list
        // trigger recomposition of this content.
        lazyColumn.items(groupsEvents) { day ->
            DayEventCardItem(
                state = state,
                day = day,
                onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
                onSchedulingMeetingRoomClick = onSchedulingMeetingRoomClick,
                onMemberClick = onMemberClick
            )
        }
    }
}
