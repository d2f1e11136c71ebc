/*
 * Draws the home screen's top bar as one 54dp row: the user's avatar button at the start, the
 * company logo between them and a digital-ID button at the end, spaced by SpaceBetween.
 * HomeToolbar reads the picture URL, user name and logo URL from the Context through extension
 * functions and passes plain values and click callbacks down to the two private icon composables.
 * The avatar shows the picture when a URL exists and falls back to initials otherwise.
 */
package com.daltavo.skedway.ui.compose.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.daltavo.skedway.app.extension.getCompanyLogoUrl
import com.daltavo.skedway.app.extension.getNameAndLastName
import com.daltavo.skedway.app.extension.getUserName
import com.daltavo.skedway.app.extension.getUserPictureUrl
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.SkMyGroupsUtils

@Composable
fun HomeToolbar(context: Context, onProfileClick: () -> Unit = {}, onDigitalIdClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier =
            Modifier.fillMaxWidth().height(54.dp).background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // These values are read straight from the Context during composition; nothing here
            // remembers or observes them.
            val userPictureUrl = context.getUserPictureUrl()
            val userName = context.getUserName()
            UserProfileIcon(
                userPictureUrl = userPictureUrl,
                userNameInitials = SkMyGroupsUtils.getInitials(userName?.getNameAndLastName() ?: ""),
                onProfileClick = onProfileClick
            )
            // With height 32dp and aspectRatio 6 matching height first, the logo asks for 192dp of
            // width. weight(1f, false) lets it shrink to the space left after both 40dp buttons
            // without stretching to fill it. For example, a 360dp screen minus 48dp padding and
            // 80dp of buttons leaves 232dp, so it keeps 192dp. ContentScale.Inside keeps the image
            // within those bounds without scaling it up.
            AsyncImage(
                model = context.getCompanyLogoUrl(),
                contentDescription = null,
                modifier = Modifier.height(32.dp).aspectRatio(6f, true).weight(1f, false),
                contentScale = ContentScale.Inside
            )
            DigitalIdIcon(onDigitalIdClick = onDigitalIdClick)
        }
    }
}

@Composable
private fun UserProfileIcon(
    userPictureUrl: String?, userNameInitials: String? = null, onProfileClick: () -> Unit = {}
) {
    // The 40dp button gives a larger touch area around the 32dp circle.
    IconButton(onClick = onProfileClick, modifier = Modifier.size(40.dp)) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(color = mintBlack, shape = CircleShape)
                .aspectRatio(1f, true),
            contentAlignment = Alignment.Center
        ) {
            // An empty URL is treated like null. RoundedCornerShape(100) uses 100 percent corners,
            // so the picture is clipped to a circle.
            if (!userPictureUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = userPictureUrl,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).clip(RoundedCornerShape(100)),
                    contentScale = ContentScale.Crop
                )
            } else userNameInitials?.let {
                // This shows only when initials are non-null. If both the picture and initials are
                // missing, only the mintBlack circle is drawn.
                Text(
                    text = it,
                    color = simpleWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp
                )
            }
        }
    }
}

/**
 * This uses the same 40dp button size as the avatar, so the two ends of the row match.
 */
@Composable
private fun DigitalIdIcon(onDigitalIdClick: () -> Unit = {}) = IconButton(
    onClick = onDigitalIdClick, modifier = Modifier.size(40.dp)
) { SkedwayIcon("identification", 24.dp, Color.Black) }

/**
 * The preview supplies LocalContext, so it shows whatever the extension functions return for that
 * context.
 */
@AppPrevies
@Composable
private fun HomeToolbarPreview() = HomeToolbar(context = LocalContext.current)
