/*
 * Renders one row for an attendee found in a search: the user's avatar, a primary text line, an
 * optional secondary line, and a check icon when the row is selected. The caller owns the
 * selection state; the row only reports a tap through onSelect. The preview at the end shows a
 * selected member, a member without an email and an external guest on a gradient background.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.components.UserAvatar
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.greenCadet400Alpha
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintCool

/**
 * The default onSelect does nothing, so a caller that omits it gets a row whose taps have no
 * effect.
 */
@Composable
fun AttendeeFoundView(
    user: User,
    isSelected: Boolean,
    onSelect: (attendee: User) -> Unit = { _ -> }
) {
    // Clicks are disabled while isSelected is true, so a selected row cannot call onSelect again
    // and deselecting has to happen outside this row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isSelected) { onSelect(user) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(user = user, size = 32.dp, isSelected = isSelected)
        // The weight of 1f gives the text column all the width left between the avatar and the
        // optional icon, so long text is cut with an ellipsis rather than pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // External guests are labelled by email and everyone else by name; a null value shows
            // as an empty line.
            Text(
                text = (if (user.isExternalGuest) user.email else user.name) ?: "",
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 14.sp,
                color = if (isSelected) greenCadet400Alpha else greenCadet400,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // The second line shows the external-guest label for guests, or the email for members
            // whose email is not blank, so a member with only a name, like user2 in the preview,
            // gets a single line.
            if (user.isExternalGuest || !user.email.isNullOrBlank()) {
                Text(
                    text = if (user.isExternalGuest) stringResource(R.string.external_guest) else user.email ?: "",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 12.sp,
                    color = if (isSelected) greenCadet400Alpha else greenCadet400,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        // The icon has a null contentDescription, so accessibility services give it no spoken
        // label of its own.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.ic_check_circle_24),
                contentDescription = null,
                tint = greenCadet400
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun AttendeeFoundViewPreview() {
    val user1 =User(
        name = "Jane Doe",
        email = "jane.doe@example.com",
    )
    val user2 =User(
        name = "John Roe",
    )
    val user3 =User(
        email = "john.roe@example.com",
        isExternalGuest = true
    )
    val brush = Brush.linearGradient(
        colorStops = arrayOf(
            0.0f to lilacLight,
            1.0f to mintCool,
        )
    )

    Column(
        modifier = Modifier
            .background(brush)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row covers a different branch: selected with an email, unselected with a name only,
        // and an external guest.
        AttendeeFoundView(user = user1, isSelected = true)
        AttendeeFoundView(user = user2, isSelected = false)
        AttendeeFoundView(user = user3, isSelected = false)
    }
}
