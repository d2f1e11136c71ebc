/*
 * Adds profile items for a day's attendees to a lazy grid, packaged as a function object that a
 * grid builder can run with its scope.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsUiState

internal class MainGroupsScreenDayEventCardItemClosure4x1x5(
    private val day: Day,
    private val state: MyGroupsEventsUiState,
    private val onMemberClick: (GroupAttendee) -> Unit
) : (LazyGridScope) -> Unit {
    // Shows one profile item per attendee of the day.
    override fun invoke(gridScope: LazyGridScope) {
        // Every item gets the same state, and an empty attendee list adds no items. Each click is
        // forwarded to onMemberClick with the attendee the item reports.
        gridScope.items(day.attendees) { attendee ->
            UserProfileItem(state, attendee, { onMemberClick(it) })
        }
    }
}
