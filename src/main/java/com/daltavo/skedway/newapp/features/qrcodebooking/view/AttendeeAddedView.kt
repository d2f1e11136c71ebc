/*
 * Draws one attendee as a horizontal row: a 32dp avatar, one or two single-line text lines, and,
 * when removable, a small icon that hands the same user back through onRemove. What the lines show
 * depends on isExternalGuest: an external guest is shown by e-mail with a fixed label under it,
 * anyone else by name with their e-mail under it. The composable keeps no state, so the caller
 * owns the attendee list and must act on onRemove. The preview stacks one row of each kind on the
 * gradient background.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.skedwayGradient
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.components.UserAvatar
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * With the defaults the icon is shown but tapping it does nothing, so callers that leave
 * isRemovable true should also pass onRemove.
 */
@Composable
fun AttendeeAddedView(
    user: User,
    isRemovable: Boolean = true,
    onRemove: (User) -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        UserAvatar(
            user = user,
            size = 32.dp
        )

        // Weighted children are measured after the avatar and icon, so a long name is cut to the
        // space left and the icon stays visible; fill = false keeps short text from stretching.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null e-mail or name becomes an empty line through orEmpty instead of hiding the
            // line.
            Text(
                text = if (user.isExternalGuest) user.email.orEmpty() else user.name.orEmpty(),
                color = greenCadet400,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            // External guests get a label line; others get their e-mail when one is set
            if(user.isExternalGuest || !user.email.isNullOrBlank()){
                // Like the first line it stays on one line and ends in an ellipsis when it is too
                // long.
                Text(
                    text = if (user.isExternalGuest) stringResource(id = R.string.external_guest) else user.email.orEmpty(),
                    color = greenCadet400,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }

        if (isRemovable) {
            // The clickable comes after padding and size, so only the 12dp icon responds to taps,
            // not the 8dp gap before it.
            Icon(
                painter = painterResource(id = R.drawable.ic_remove),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(12.dp)
                    .clickable { onRemove(user) },
                tint = mintBlack
            )
        }
    }
}


@Composable
@Preview
private fun AttendeeAddedViewPreview() {
    // Only the name is set here; every other field keeps the User default.
    val internalUser = User(
        name = "Marina Costa"
    )
    val externalUser = User(
        email = "guest@mail.example",
        isExternalGuest = true
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .skedwayGradient()
            .padding(16.dp)
    ) {
        // Both rows use the default onRemove, so tapping remove in the preview has no effect.
        AttendeeAddedView(user = internalUser, isRemovable = true)
        AttendeeAddedView(user = externalUser, isRemovable = true)
    }
}
