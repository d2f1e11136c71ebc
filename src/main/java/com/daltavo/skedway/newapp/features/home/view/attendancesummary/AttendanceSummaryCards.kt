/*
 * Draws the two attendance-summary cards and the groups dialog. Both cards take the same days list
 * and the chosen date, passed as card1Height, and resolve it with the same selected helper.
 * Because of that, the highlighted chip and the listed attendees always belong to the same day.
 * The groups dialog is driven by the flag and callback in AttendanceSummaryUiState: the group name
 * opens it, and dismissing it or picking a group closes it.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.newapp.features.home.model.AttendanceDay
import com.daltavo.skedway.newapp.features.home.state.AttendanceSummaryUiState
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.AttendeeItem
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.DateChip
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.GroupsItem

/**
 * Returns the day whose date matches, else the first day. With days A, B and C, "B" gives B, while
 * an empty or unknown date gives A. An empty list gives null.
 */
private fun List<AttendanceDay>.selected(day: String) = firstOrNull { it.date == day } ?: firstOrNull()

// Upper card: one chip a day of the week; the chosen day is card1Height (the first day until one is chosen)
@Composable
fun AttendanceSummaryCardContent1(days: List<AttendanceDay>, card1Height: String, onSelected: (String) -> Unit) {
    // The date passed to every chip is empty only when there are no days.
    val selected = days.selected(card1Height)?.date.orEmpty()
    LazyRow(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(days) { day -> DateChip(day = day.date, selected = selected, onSelected = onSelected) }
    }
}

// Lower card: the group's name (a click lists the groups) and the colleagues booked on the chosen day
@Composable
fun AttendanceSummaryCardContent2(
    days: List<AttendanceDay>,
    uiState: AttendanceSummaryUiState,
    onGetGroups: () -> Unit,
    card1Height: String,
    onAttendeeClick: (GroupAttendee) -> Unit,
) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = uiState.attendanceSummary?.groupName.orEmpty(),
            modifier = Modifier.clickable {
                // The groups are requested in the same click that opens the dialog, and the dialog
                // draws whatever uiState.groups holds at that moment.
                onGetGroups()
                uiState.onShowGroupsDialogChange(true)
            }
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // AttendeeRowContent(...) returns a function that is applied to this row's
            // LazyListScope. A day with no attendees adds no items.
            AttendeeRowContent(days.selected(card1Height)?.attendees.orEmpty(), onAttendeeClick)(this)
        }
    }
}

// The user's working groups; choosing one reloads the summary for it
@Composable
fun GroupsDialog(uiState: AttendanceSummaryUiState, onGroupClick: (Int) -> Unit) {
    // Nothing is composed while the flag is off.
    if (!uiState.showGroupsDialog) return
    Dialog(onDismissRequest = { uiState.onShowGroupsDialogChange(false) }) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // isLastItem is true only at lastIndex; for example, three groups mark only index
                // 2.
                uiState.groups.forEachIndexed { index, group ->
                    GroupsItem(name = group.name.orEmpty(), isLastItem = index == uiState.groups.lastIndex) {
                        uiState.onShowGroupsDialogChange(false)
                        // The dialog closes before onGroupClick receives the group's id as an Int.
                        onGroupClick(group.id.toInt())
                    }
                }
            }
        }
    }
}
