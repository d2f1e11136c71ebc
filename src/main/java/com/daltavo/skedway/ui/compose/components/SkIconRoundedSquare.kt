/*
 * Draws a drawable resource as a tinted icon centred on a coloured square with rounded corners.
 * The icon is scaled from the square's size, and a preview renders it with sample colours.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.greyLight

@Composable
fun SkIconRoundedSquare(
    modifier: Modifier = Modifier,
    size: Dp = 42.dp,
    icon: Int,
    iconColor: Color,
    backgroundColor: Color
) {
    // The size is applied before the background, so the colour fills exactly the requested square.
    // The corner radius stays at 14 dp whatever the size, so small squares look almost round.
    Box(
        modifier = modifier
            .size(size)
            .background(backgroundColor, RoundedCornerShape(14.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon is half the box size, so the default 42 dp gives a 21 dp icon. Its own Center
        // alignment overrides the box's TopStart alignment.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(size/2),
            tint = iconColor
        )
    }
}

/**
 * The preview leaves size and modifier unset, so it shows the 42 dp default.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 640)
@Composable
private fun SkIconRoundedSquarePreview() {
    SkIconRoundedSquare(
        icon = R.drawable.ic_find_coworker,
        iconColor = blackDark,
        backgroundColor = greyLight
    )
}
