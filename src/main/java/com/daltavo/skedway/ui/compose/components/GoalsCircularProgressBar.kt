/*
 * Draws a circular goal-progress ring the size of cardSize: a faint full-circle track, a
 * primary-colored arc whose length follows the completed fraction, and centered text showing the
 * count and, when hasGoals is set, the animated percentage. The fraction progress/total becomes
 * the target of animateFloatAsState. While reloadAnimation is true that target is held at 0, so
 * the arc rewinds to empty. Whenever the flag changes, a LaunchedEffect calls onStopAnimation;
 * once the flag is false again, the arc animates back up to the real fraction.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun GoalsSummaryCircularProgressBar(
    progress: Int,
    total: Int,
    hasGoals: Boolean,
    cardSize: Dp,
    animDuration: Int = 1500,
    animDelay: Int = 400,
    reloadAnimation: Boolean,
    onStopAnimation: () -> Unit,
) {

    val primaryColor = greenCadet400
    val secondaryColor = green.copy(alpha = 0.3f)
    // Falls back to 0 when either value is zero, avoiding a division by zero.
    val progressPercentage = when {
        // For progress 2 and total 5 this gives 0.4; nothing clamps it, so 6 of 5 gives 1.2, which
        // draws past a full turn and shows 120%.
        progress != 0 && total != 0 -> progress.div(total.toFloat())
        else -> 0f
    }

    val progressAnimationDuration = animDuration
    val progressCurrentPercentage = animateFloatAsState(
        targetValue = when {
            // Either target is reached over animDuration milliseconds after waiting animDelay
            // milliseconds, starting from the currently displayed value.
            reloadAnimation -> 0f
            else -> progressPercentage
        },
        animationSpec = tween(
            durationMillis = progressAnimationDuration,
            delayMillis = animDelay
        ),
        label = ""
    )

    // Runs on first composition and again on every change of reloadAnimation, in either direction,
    // not only when it turns true.
    LaunchedEffect(key1 = reloadAnimation) {
        onStopAnimation()
    }

    val generalCanvasModifier = Modifier.size(cardSize)
    // Keyed on the State object rather than its value; reading .value inside the draw lambda lets
    // each animation frame redraw without building a new lambda.
    val circularGoalsProgressCanvas = remember<DrawScope.() -> Unit>(
        secondaryColor,
        cardSize,
        progressCurrentPercentage,
        primaryColor
    ) {
        {
            // Centered on the canvas with radius half of cardSize and a stroke of 9% of it; for
            // 100dp that is a 50dp radius and a 9dp stroke, half of which lies outside the canvas
            // bounds.
            drawCircle(
                color = secondaryColor,
                radius = (cardSize / 2).toPx(),
                style = Stroke(
                    width = (cardSize.times(0.09f)).toPx(),
                    cap = StrokeCap.Round
                )
            )

            // -90 degrees is twelve o'clock and the negative sweep runs counterclockwise, so 0.4
            // gives -144 degrees; the square bounds match the track circle's radius.
            drawArc(
                color = primaryColor,
                startAngle = -90f,
                sweepAngle = 360f * progressCurrentPercentage.value * -1f,
                useCenter = false,
                topLeft = Offset(
                    x = center.x - (cardSize / 2).toPx(),
                    y = center.y - (cardSize / 2).toPx()
                ),
                size = Size(cardSize.toPx(), cardSize.toPx()),
                style = Stroke(
                    width = (cardSize.times(0.09f)).toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = generalCanvasModifier
    ) {
        Canvas(
            onDraw = circularGoalsProgressCanvas,
            modifier = generalCanvasModifier
        )

        Column(
            verticalArrangement = Arrangement.spacedBy((-8).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.widthIn(
                max = cardSize
            )
        ) {
            // Goal/total-goals.
            val snapshotWithTotal = "$progress/$total"
            val snapshotWithoutTotal = "$progress"

            Text(
                text = when {
                    // With goals this shows "2/5"; without goals it shows only "2".
                    hasGoals -> snapshotWithTotal
                    else -> snapshotWithoutTotal
                },
                fontFamily = manropeFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 20.sp,
                letterSpacing = 0.sp,
                color = primaryColor,
                textAlign = TextAlign.Start
            )

            // Goal progress percentage.
            // 'overflow' and 'maxLines':
            //      It may exceed the 'Card' size, this valid the length.
            if (hasGoals) {
                // toInt truncates, so 0.666 displays as 66%, and during the animation the text
                // counts along with the arc.
                Text(
                    text = "${(progressCurrentPercentage.value.times(100)).toInt()}%",
                    fontFamily = manropeFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 20.sp,
                    letterSpacing = 0.sp,
                    color = primaryColor,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}


@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun GoalsSummaryCircularProgressBarPreview() {
    // Because reloadAnimation is true and onStopAnimation does nothing, the target stays at 0, so
    // this preview shows an empty arc and 0%.
    GoalsSummaryCircularProgressBar(
        progress = 2, total = 5,
        hasGoals = true, cardSize = 100.dp,
        reloadAnimation = true, onStopAnimation = {}
    )
}
