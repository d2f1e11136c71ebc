/*
 * Shows a loading indicator of three 10 dp round dots, centred in the available space, each
 * switching from grey to its own theme colour on a repeating one-second cycle. Three remembered
 * Animatables drive the dots. Each is started once by its own LaunchedEffect, and its current
 * value is read back during composition to choose that dot's colour.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.greyRegular
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.mintRegular
import kotlinx.coroutines.delay

@Composable
fun SkDotLoading(modifier: Modifier = Modifier) {
    val size = 10.dp
    val colors = listOf(lilacMedium, deepSaffronDark, mintRegular)

    // The remember calls always run in the same order, so each dot keeps its own Animatable across
    // recompositions.
    val values = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )
        .onEachIndexed { i, it ->
            LaunchedEffect(it) {
                // Stagger each dot's start by its position
                delay(i.toLong() * 100)

                // The infinite spec means this call never returns, so the effect runs until it
                // leaves composition. Keying it on the remembered Animatable stops recomposition
                // from restarting it.
                it.animateTo(
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            durationMillis = 1000
                            // For dot 1 this keyframe falls at 401 ms, so the value holds at 0
                            // until then and rises to 1 by 1000 ms. Restart then snaps it back to
                            // 0.
                            0f at i + 200 + 200 using LinearOutSlowInEasing
                            1f at 1000 using LinearOutSlowInEasing
                        },
                        repeatMode = RepeatMode.Restart,
                    ),
                )
            }
        }
        .map { it.value }

    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        values.forEachIndexed { i, value ->
            if (i != 0) {
                // Spacers go only between dots, giving two 10 dp gaps.
                Spacer(modifier = Modifier.size(size = size))
            }
            // Any value above zero shows the colour, so a dot is grey only while its value is held
            // at 0, including during its stagger delay.
            Box(
                modifier = Modifier
                    .size(size = size)
                    .background(
                        color = if (value > 0f) colors[i] else greyRegular,
                        shape = CircleShape
                    )
            )
        }
    }
}
