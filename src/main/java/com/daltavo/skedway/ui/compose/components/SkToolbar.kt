/*
 * Draws a one-row screen header with an optional tappable icon button on the left, followed by the
 * title text, plus a preview that renders it.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * Items are laid out left to right and centered vertically. The action callback is reachable only
 * through the icon button, so when hasBackButton is false the action is never invoked.
 */
@Composable
fun SkToolbar(
    title: String,
    titleColor: Color,
    hasBackButton: Boolean = true,
    action: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(hasBackButton) {
            // The 24 dp padding wraps the button on every side, so the title starts after that
            // margin. Without the button, the title sits flush at the row's start.
            IconButton(
                modifier = Modifier.padding(24.dp),
                onClick = {
                    if (hasBackButton) {
                        action()
                    }
                }
            ) {
                // A null contentDescription means accessibility services announce no label for
                // this icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null
                )
            }
        }

        // Size, weight and font family are fixed here, so callers can set only the text and its
        // color.
        Text(
            text = title,
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
        )
    }
}

@Preview
@Composable
fun SkToolbarPreview() {
    // Passing hasBackButton = true lets the preview show both the button and the title, and the
    // empty action makes the button do nothing.
    SkToolbar(title = "Menu", titleColor = mintBlack, hasBackButton = true, action = {})
}
