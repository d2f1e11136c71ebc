/*
 * Shows a host's avatar with a round green button overlapping its right edge, and the button calls
 * onAdd when tapped. When there are no attendees the button shows a plus icon; otherwise it shows
 * the attendee count as text.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.components.UserAvatar
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * The user value, which may be null, goes straight to UserAvatar. attendeesCount only decides what
 * the button displays and does not change what a tap does.
 */
@Composable
fun HostAttendeeView(
    user: User?,
    attendeesCount: Int,
    onAdd: () -> Unit = {},
) {
    // The negative spacing of -8dp pulls the button 8dp back over the avatar, so the two overlap.
    Row(
        horizontalArrangement = Arrangement.spacedBy((-8).dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        UserAvatar(
            user,
            textColor = mintCool,
            backgroundColor = greenCadet400,
        )
        // Only a count of exactly zero shows the icon. Every other value takes the text branch.
        if (attendeesCount == 0) {
            IconButton(
                onClick = { onAdd() },
                modifier = Modifier
                    .background(shape = CircleShape, color = greenCadet400)
                    .size(40.dp),
            ) {
                Icon(
                    Icons.Rounded.Add,
                    contentDescription = null,
                    tint = simpleWhite,
                )
            }
        } else {
            // Both branches use the same circle, size and click handler. Only the content inside
            // the button differs.
            IconButton(
                onClick = { onAdd() },
                modifier = Modifier
                    .background(shape = CircleShape, color = greenCadet400)
                    .size(40.dp),
            ) {
                // The count is prefixed with a plus sign, so a count of 5 is shown as "+5".
                Text(
                    text = "+${attendeesCount}",
                    color = simpleWhite,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                )
            }
        }
    }
}

@Preview()
@Composable
private fun HostAttendeePreview() {
    // Stacks both states 8dp apart: a named user with zero attendees, and a null user with five.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        HostAttendeeView(User(name = "Carla Mendes"), 0)
        HostAttendeeView(null, 5)
    }
}
