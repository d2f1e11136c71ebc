/*
 * Draws a ring-shaped progress indicator: a full circle in the secondary color, a primary-colored
 * arc whose sweep animates toward progress/total, and centered text showing the raw count and the
 * animated percentage. The caller drives restarts through reloadAnimation. While it is true, the
 * target is 0. stopAnimation runs on first composition and whenever the flag changes. If the
 * caller then resets the flag to false, the target returns to the ratio and the arc animates up
 * from 0.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.mintLight

@Composable
fun CircularProgressBar(
    progress: Int,
    total: Int,
    cardSize: Dp,
    primaryColor: Color,
    secondaryColor: Color,
    animDuration: Int = 1500,
    animDelay: Int = 400,
    reloadAnimation: Boolean,
    stopAnimation: () -> Unit
) {
    // The ratio falls to 0 while reloading or when either count is 0, which also avoids dividing
    // by zero; for example, 2 of 5 gives 0.4.
    val currentPercentage = if(!reloadAnimation&&progress!=0&&total!=0){
        progress.toFloat()/total
    }else {
        0f
    }
    // Each change of target runs a tween lasting animDuration that starts after animDelay
    // milliseconds, 1500 and 400 by default.
    val animatedProgress by animateFloatAsState(
        targetValue = currentPercentage,
        animationSpec = tween(durationMillis = animDuration, delayMillis = animDelay),
        label = ""
    )

    // Keyed on reloadAnimation, so this runs once on entry and again each time the flag flips.
    LaunchedEffect(reloadAnimation) {
        stopAnimation()
    }

    Box(
        modifier = Modifier.size(cardSize),
        contentAlignment = Alignment.Center
    ){
        // The circle and arc share a radius of half cardSize, with strokes 15% of cardSize
        // centered on that radius, so the arc lies exactly over the ring; at 100 dp the 15 dp ring
        // extends 7.5 dp past each edge of the Box.
        Canvas(modifier = Modifier.size(cardSize)) {
            drawCircle(
                color = secondaryColor,
                radius = (cardSize/2).toPx(),
                style = Stroke(
                    width = (cardSize*0.15f).toPx(),
                    cap = StrokeCap.Round
                )
            )
            // Arc starts at the top and sweeps counter-clockwise with the animated progress
            drawArc(
                color = primaryColor,
                startAngle = -90f,
                sweepAngle = -360f*animatedProgress,
                useCenter = false,
                topLeft = center - Offset((cardSize/2).toPx(), (cardSize/2).toPx()),
                size = Size(cardSize.toPx(), cardSize.toPx()),
                style = Stroke(
                    width = (cardSize*0.15f).toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
        // The negative spacing pulls the count and percentage lines closer than their normal line
        // height.
        Column(
            modifier = Modifier.widthIn(max = cardSize),
            verticalArrangement = Arrangement.spacedBy((-8).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The count shows the raw values at once, even while the arc is reset to 0.
            Text(
                text = "$progress/$total",
                color = primaryColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
            )
            // This follows the animated value, so it counts up with the arc; toInt truncates, e.g.
            // 0.666 shows 66%.
            Text(
                text = "${(animatedProgress*100).toInt()}%",
                color = mintDark,
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

    }
}

@Preview
@Composable
fun CircularProgressPreview() {
    // Because reloadAnimation is true and stopAnimation does nothing, the target stays 0, and the
    // preview shows 2/5 with an empty arc and 0%.
    CircularProgressBar(
        progress = 2,
        total = 5,
        cardSize = 100.dp,
        primaryColor = mintDark,
        secondaryColor = mintLight,
        reloadAnimation = true,
        stopAnimation = {}
    )
}
