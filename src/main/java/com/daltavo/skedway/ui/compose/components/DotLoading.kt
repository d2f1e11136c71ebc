/*
 * Draws three round dots in a row, each driven by its own remembered Animatable that a
 * LaunchedEffect loops from 0 to 1 forever. The values are read during composition, so the row
 * redraws as they change. A dot shows its color while its value is above 0 and grey while it is 0,
 * and staggered start delays make the dots light up in turn.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.greyRegular

import kotlinx.coroutines.delay

/**
 * Three dots that light up in turn to represent a loading state.
 */
@Composable
fun DotLoading(
    modifier: Modifier = Modifier
) {
    val dotSize = 8.dp
    // Indexed by dot position, so it needs one entry per index; the two outer dots share green.
    val colors = listOf(
        green,
        greenCadet400,
        green
    )

    val indices = listOf(0, 1, 2)

    val animationValues = mutableListOf<Animatable<Float, AnimationVector1D>>()

    // The loop runs the same number of times on every composition, so the three Animatables, each
    // starting at 0, are kept across recompositions.
    for (i in indices) animationValues += remember { Animatable(0f) }

    animationValues.forEachIndexed { index, animatable ->
        LaunchedEffect(animatable) {
            // Staggers the loops, so the dots start 0, 100 and 200 ms after the effect launches.
            delay((index * 100).toLong())
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1000
                        // This adds index to 400, so the value holds at 0 until 400, 401 or 402 ms
                        // of each 1000 ms cycle, then rises to 1 by the end of the cycle.
                        0f at index + 400 using LinearOutSlowInEasing // Offset by index
                        1f at 1000 using LinearOutSlowInEasing
                    },
                    repeatMode = RepeatMode.Restart
                )
            )
        }
    }

    val dys = animationValues.map { it.value }

    Row(
        modifier = modifier
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        dys.forEachIndexed { index, dy ->

            if (index != 0) Spacer(Modifier.size(dotSize))

            Box(
                modifier = Modifier
                    .size(dotSize)
                    .background(if (dy > 0) colors[index] else greyRegular, shape = CircleShape)

            )
        }
    }

}
