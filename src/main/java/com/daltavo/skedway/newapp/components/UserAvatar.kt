/*
 * Draws a round user avatar in Compose: a fixed-size circular box shows the user's picture, loaded
 * through Coil, when a picture URL is present, and otherwise shows initials taken from the e-mail
 * or the name. Being selected only dims the whole avatar, while size and colours come from
 * parameters with theme defaults.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.daltavo.skedway.app.extension.initials
import com.daltavo.skedway.model.User
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Renders the avatar for a user built from a name alone, with every other parameter left at its
 * default.
 */
@Composable
private fun UserAvatarPreview() {
    UserAvatar(
        user = User(name = "Jane Doe"),
    )
}

/**
 * A null user is accepted and yields a circle with empty text rather than an image.
 */
@Composable
fun UserAvatar(
    user: User?,
    size: Dp = 40.dp,
    isSelected: Boolean = false,
    backgroundColor: Color = simpleWhite,
    textColor: Color = greenCadet400
) {
    // The size modifier fixes both sides, so the aspect ratio keeps the box square, and the
    // circular background sits behind either branch.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(size)
            .alpha(if (isSelected) 0.5f else 1.0f)
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .aspectRatio(1f, matchHeightConstraintsFirst = true)
    ) {
        // A null user makes the safe call return null, so it also takes this branch.
        if (user?.pictureUrl.isNullOrEmpty()) {
            // External guests are shown by their e-mail initials, others by their name
            Text(
                text = when {
                    user == null -> null
                    user.isExternalGuest -> user.email
                    else -> user.name
                }?.initials() ?: "",
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp
            )
        } else {
            // Reached only with a non-empty URL, which means the user is non-null; cropping plus
            // the circle clip fills the round box.
            AsyncImage(
                model = user?.pictureUrl,
                contentDescription = "User profile picture",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        }
    }
}
