/*
 * Provides a Modifier extension that paints a moving grey gradient as a loading shimmer. The
 * element's measured size is captured after layout. That size sets both the animation's range and
 * the gradient's extent, so the effect only looks right once the size is known.
 */
package com.daltavo.skedway.newapp.utils

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.daltavo.skedway.ui.compose.theme.greyLight

internal object ShimmerItensShimmerEffect {
    @Composable
    operator fun Modifier.invoke(): Modifier = composed {
        // This starts at zero, so the first frames animate over a zero range until layout reports
        // the real size.
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }
        val transition = rememberInfiniteTransition(label = "")
        // The offset sweeps from two widths left to two widths right every 1200 ms and then
        // restarts; for example, with width 100 it runs from -200 to 200.
        val startOffsetX by transition.animateFloat(
            initialValue = -2 * size.width.toFloat(),
            targetValue = 2 * size.width.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(1200)
            ), label = ""
        )
        // This draws a diagonal band one element wide, with a bright centre fading to half-alpha
        // edges, starting at the animated x.
        val brush = Brush.linearGradient(
            colors = listOf(
                greyLight.copy(alpha = 0.5f),
                greyLight,
                greyLight.copy(alpha = 0.5f)),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
        background(brush = brush)
            .onGloballyPositioned {
                // Writing this state triggers recomposition with the real size.
                size = it.size
            }
    }
}
