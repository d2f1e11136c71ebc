/*
 * Renders one attendee as a clickable column with an avatar above a short name. The attendee's
 * name, email and picture are copied into a User for UserAvatar. The whole column, not just the
 * avatar, reports the click together with the attendee.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.newapp.components.UserAvatar

// A colleague booked on the chosen day: avatar and first name; a click opens where they sit
@Composable
fun AttendeeItem(attendee: GroupAttendee, onAttendeeClick: (GroupAttendee) -> Unit) {
    Column(
        modifier = Modifier.clickable { onAttendeeClick(attendee) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        UserAvatar(user = User(name = attendee.name, email = attendee.email, pictureUrl = attendee.pictureUrl))
        // Only the text before the first space is shown, so "Sam Lee" becomes "Sam". A name
        // without a space shows whole, and a null name shows as empty.
        Text(text = attendee.name.orEmpty().substringBefore(' '), fontSize = 12.sp)
    }
}
