/*
 * Renders a tappable button whose background is a horizontal bar filled in proportion to
 * currentProgress over totalProgress. The label and optional icons sit centred on the bar and stay
 * at half opacity until progress reaches the total. While isLoading is true, a dot animation
 * replaces the label and icons, but the bar and the click handler stay in place.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Clicking depends only on isEnabled, not on progress, so a half-filled button still fires
 * onClick.
 */
@Composable
fun ProgressButton(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 15.sp,
    containerColor: Color = greenCadet,
    contentColor: Color = simpleWhite,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    shape: Shape = RoundedCornerShape(8.dp),
    leftIcon: Painter? = null,
    rightIcon: Painter? = null,
    isLoading: Boolean = false,
    isUppercase: Boolean = true,
    isEnabled: Boolean = true,
    currentProgress: Int,
    totalProgress: Int,
    onClick: () -> Unit = {},
) {
    // Clipping comes before clickable so the press ripple is bounded by the same shape as the bar.
    // The Box sizes itself around the 44dp bar and centres the content over it.
    Box(
        modifier = modifier
            .clip(shape)
            .clickable(enabled = isEnabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The fraction is computed in floating point: 3 of 5 gives 0.6, so containerColor fills
        // 60% of the width and the rest shows the half-transparent track.
        LinearProgressIndicator(
            progress = (currentProgress.toFloat() / totalProgress),
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            color = containerColor,
            backgroundColor = containerColor.copy(alpha = 0.5f),
        )

        // Loading swaps out only the content; the bar beneath keeps showing the current fraction.
        if (isLoading) {
            DotLoading()
        } else {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The 8dp spacer is added only with an icon, so a label without icons stays
                // centred with no gap.
                if (leftIcon != null) {
                    Icon(
                        leftIcon,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = if (currentProgress>= totalProgress) contentColor else contentColor.copy(alpha = .5f),
                    )
                    Spacer(Modifier.size(8.dp))
                }
                // Label and icons share one rule: full contentColor once currentProgress is at
                // least totalProgress, half alpha otherwise, so 3 of 5 is dimmed and 5 of 5 is
                // not. The label stays on one unwrapped line, so long text is cut by overflow.
                Text(
                    text = if (isUppercase) text.uppercase() else text,
                    color = if (currentProgress>= totalProgress) contentColor else contentColor.copy(alpha = .5f),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = manropeFamily,
                    overflow = overflow,
                    softWrap = false,
                    maxLines = 1,
                )
                // The spacer comes before the icon here, mirroring the left side.
                if (rightIcon != null) {
                    Spacer(Modifier.size(8.dp))
                    Icon(
                        rightIcon,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = if (currentProgress>= totalProgress) contentColor else contentColor.copy(alpha = .5f),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ProgressButtonPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Every preview uses 3 of 5, so each shows a 60% bar with dimmed content.
        ProgressButton(text = "Booking", currentProgress = 3, totalProgress = 5)
        ProgressButton(leftIcon = painterResource(id = R.drawable.ic_new_info), text = "Details",  currentProgress = 3, totalProgress = 5)
        ProgressButton(rightIcon = painterResource(id = R.drawable.ic_new_info), text = "Details",  currentProgress = 3, totalProgress = 5)
        ProgressButton(isLoading = true, text = "Booking",  currentProgress = 3, totalProgress = 5)
    }
}
