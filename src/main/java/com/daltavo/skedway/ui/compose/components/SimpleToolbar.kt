/*
 * Draws a full-width toolbar strip with a mint background in the given shape, an optional back
 * icon at the start and the title centered across the whole width. The title is layered over the
 * icon row inside a Box, so the title stays in the same place whether or not the back button is
 * shown.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.simpleBlack

/**
 * onClick is wired only to the back icon, so it never fires when hasBackButton is false.
 */
@Composable
fun SimpleToolbar(
    title: String,
    titleColor: Color = simpleBlack,
    hasBackButton: Boolean = true,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    onClick: () -> Unit = {}
) {
    // The background takes the shape, so corner radii also shape the mint fill; the default 0.dp
    // gives square corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = mintCool,
                shape = shape
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The Box stacks its children, and Text is drawn after the icon row, so the title sits on
        // top of that row.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (hasBackButton) {
                    IconButton(onClick = onClick) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "",
                            tint = simpleBlack
                        )
                    }
                }
                // The weighted Spacer takes all leftover width, keeping the icon pinned to the
                // start edge.
                Spacer(modifier = Modifier.weight(1f))
            }
            // The 16.dp vertical padding adds to the title's height, which helps set the Box's
            // height.
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 16.dp),
                color = titleColor,
                fontSize = 19.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily
            )
        }
    }
}

@Composable
@Preview
fun SimpleToolbarPreview() {
    // The preview shows the back-button variant with the default square shape.
    SimpleToolbar(title = "Menu", titleColor = simpleBlack, hasBackButton = true, onClick = {})
}
