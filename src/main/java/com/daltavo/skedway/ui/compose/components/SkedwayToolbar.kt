/*
 * Draws a pill-shaped, single-row toolbar with an optional tappable icon on each side and a
 * one-line centered title between them. SkedwayToolbar decides for each side whether to call
 * SkToolbarIcon or to put a fixed 48dp Spacer in that slot. SkToolbarIcon wraps a tinted,
 * circle-clipped image in an IconButton that passes taps to the caller's lambda. No state is kept:
 * every color, size, icon and click handler comes in as a parameter. The two preview functions
 * render each composable with mostly default arguments.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * Both icons are hidden by default, so a call with only a title shows the title between two
 * spacers. The default painterResource arguments are still resolved when their icons are hidden.
 */
@Composable
fun SkedwayToolbar(title: String,
                   titleColor: Color = mintBlack,
                   backgroundColor: Color = greyThin,
                   leftIcon: Painter = painterResource(R.drawable.ic_back),
                   rightIcon: Painter = painterResource(R.drawable.ic_close_black),
                   leftIconColor: Color = mintBlack,
                   rightIconColor: Color = mintBlack,
                   leftIconBackgroundColor: Color = Color.Transparent,
                   rightIconBackgroundColor: Color = Color.Transparent,
                   leftIconSize: Dp = 32.dp,
                   rightIconSize: Dp = 32.dp,
                   showLeftIcon: Boolean = false,
                   showRightIcon: Boolean = false,
                   onLeftIconClick: () -> Unit = {},
                   onRightIconClick: () -> Unit = {})
{

    // The row is 54dp tall and its corners have a 48dp radius, which is more than half the height,
    // so both ends are fully rounded. SpaceAround has little effect because the weighted title
    // takes all the width the side slots leave.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(54.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(48.dp)),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Icon start
        if (showLeftIcon) {
            // A tap on the left icon only calls onLeftIconClick. This composable does nothing else
            // with it.
            SkToolbarIcon(
                icon = leftIcon,
                iconColor = leftIconColor,
                iconSize = leftIconSize,
                backgroundColor = leftIconBackgroundColor,
                onClick = onLeftIconClick)
        } else {
            // Keeps a square 48dp slot when the left icon is hidden, so the weighted title does
            // not stretch into that side.
            Spacer(modifier = Modifier.size(48.dp))
        }

        //Title
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        //Icon end
        if (showRightIcon) {
            // Mirrors the left side: it uses the right-hand parameters and calls onRightIconClick.
            SkToolbarIcon(
                icon = rightIcon,
                iconColor = rightIconColor,
                iconSize = rightIconSize,
                backgroundColor = rightIconBackgroundColor,
                onClick = onRightIconClick)
        } else {
            // Reserves the same 48dp slot when the right icon is hidden, so two hidden icons leave
            // the title centered between equal gaps.
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Renders one toolbar icon. Its defaults are a 32dp size, the mintBlack tint and a transparent
 * circle behind the image.
 */
@Composable
fun SkToolbarIcon(icon: Painter,
                  iconColor: Color = mintBlack,
                  iconSize: Dp = 32.dp,
                  backgroundColor: Color = Color.Transparent,
                  onClick: () -> Unit = {}){

    Column(modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // IconButton calls onClick when tapped and lays out the image as its only content.
            IconButton(
                modifier = Modifier.weight(1f),
                onClick = onClick,
            ) {
                // Modifier order matters here. The image is clipped to a circle, sized to
                // iconSize, and the background is filled inside that circle before padding. With
                // the default 32dp, padding of 8dp on each side leaves 16dp for the painter,
                // centered on a colored disc. ColorFilter.tint recolors the painter with
                // iconColor.
                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(iconSize)
                        .background(backgroundColor)
                        .padding(8.dp),
                    colorFilter = ColorFilter.tint(iconColor)
                )
            }
    }

}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun SkedwayToolbarPreview() {
    // Shows the default back icon on the left. The right side stays a spacer because showRightIcon
    // is false by default.
    SkedwayToolbar(
        title = "Toolbar title",
        titleColor = mintBlack,
        showLeftIcon = true
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun SkToolbarIconPreview() {
    // Uses the default tint, size and transparent background, with a click handler that does
    // nothing.
    SkToolbarIcon(icon = painterResource(R.drawable.ic_back))
}
