/*
 * Draws a one-row toolbar in Compose. A leading group holds an optional navigation button and a
 * single-line title, and a trailing group holds up to two optional action buttons. SkToolbar
 * arranges the rows and hands each painter, its colors and its click callback to SkToolbarIcon.
 * SkToolbarIcon emits nothing when its painter is null, so each button slot appears only when a
 * painter is supplied. The two preview functions only feed drawable resources to these composables
 * for the IDE preview.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * All click callbacks default to no-ops and the title text is always mintBlack, whatever
 * background color is passed.
 */
@Composable
fun SkToolbar(
    title: String,
    backgroundColor: Color = Color.Transparent,
    navigationIcon: Painter? = null,
    actionIcon1: Painter? = null,
    actionIcon1Color: Color = mintBlack,
    actionIcon1BackgroundColor: Color = simpleWhite,
    actionIcon2: Painter? = null,
    actionIcon2Color: Color = mintBlack,
    actionIcon2BackgroundColor: Color = simpleWhite,
    onNavigationClick: () -> Unit = { },
    onActionIcon1Click: () -> Unit = { },
    onActionIcon2Click: () -> Unit = { },
) {
    // The row is a fixed 54dp tall and draws its rounded background behind every child.
    // SpaceBetween pushes the action group to the far end.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(48.dp)
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this group all the width left once the action group is measured.
        // Because of that, a long title is cut off by the ellipsis below instead of squeezing the
        // action buttons.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SkToolbarIcon(
                icon = navigationIcon,
                onClick = onNavigationClick
            )
            Text(
                text = title,
                color = mintBlack,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // With zero spacing the two action buttons touch. When only one action painter is given,
        // only that button shows, because the other call emits nothing.
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SkToolbarIcon(
                icon = actionIcon1,
                iconColor = actionIcon1Color,
                backgroundColor = actionIcon1BackgroundColor,
                onClick = onActionIcon1Click
            )
            SkToolbarIcon(
                icon = actionIcon2,
                iconColor = actionIcon2Color,
                backgroundColor = actionIcon2BackgroundColor,
                onClick = onActionIcon2Click
            )
        }
    }
}

@Composable
private fun SkToolbarIcon(
    modifier: Modifier = Modifier,
    icon: Painter?,
    iconColor: Color = mintBlack,
    iconSize: Dp = 32.dp,
    backgroundColor: Color = simpleWhite,
    onClick: () -> Unit = {}
) {
    // A null painter emits no layout at all, so no space or spacing gap is reserved for the
    // missing button.
    if (icon != null) {
        Column(modifier = Modifier.wrapContentSize()) {
            // The caller's modifier goes on the IconButton, not on the image, so it changes the
            // touch target rather than the drawn circle.
            IconButton(
                onClick = onClick,
                modifier = modifier
            ) {
                // The order of the modifiers matters. The image is clipped to a circle and sized
                // to iconSize, the background fills that whole circle, and the padding then
                // shrinks the drawn painter. With the 32dp default, 8dp on each side leaves a 16dp
                // glyph inside a 32dp disc.
                Image(
                    modifier =
                        Modifier
                            .clip(CircleShape)
                            .size(iconSize)
                            .background(backgroundColor)
                            .padding(8.dp),
                    painter = icon,
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(iconColor)
                )
            }
        }
    }
}

/**
 * This preview shows all three button slots filled on the default transparent background.
 */
@Preview(showBackground = true)
@Composable
private fun SkToolbarPreview() {
    SkToolbar(
        title = "Posição",
        navigationIcon = painterResource(R.drawable.ic_back),
        actionIcon1 = painterResource(R.drawable.ic_info),
        actionIcon2 = painterResource(R.drawable.ic_close_black)
    )
}

/**
 * This preview shows one button with the default white disc and mintBlack tint.
 */
@Preview(showBackground = true)
@Composable
private fun SkToolbarIconPreview() {
    SkToolbarIcon(
        icon = painterResource(R.drawable.ic_back)
    )
}
