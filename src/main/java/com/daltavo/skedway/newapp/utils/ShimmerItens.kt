/*
 * Loading placeholders: each public Shimmer function shows its content when isLoading is false and
 * otherwise a fixed skeleton of shimmering boxes sized like that card or screen. The skeletons are
 * built from ShimmerBox, which clips to a rounded shape before applying shimmerEffect.
 */
package com.daltavo.skedway.newapp.utils

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Modifier.shimmerEffect: the animated placeholder brush of ShimmerItensShimmerEffect
@Composable
private fun Modifier.shimmerEffect(): Modifier = with(ShimmerItensShimmerEffect) { this@shimmerEffect() }

/**
 * A null width makes the box fill the available width; clip comes before shimmerEffect so the
 * effect is drawn inside the rounded corners.
 */
@Composable
private fun ShimmerBox(width: Dp? = null, height: Dp, radius: Dp = 16.dp) {
    Box(
        modifier = (if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
            .height(height)
            .clip(RoundedCornerShape(radius))
            .shimmerEffect()
    )
}

@Composable
fun ShimmerHomeCardItem(isLoading: Boolean, height: Dp = 120.dp, content: @Composable () -> Unit) {
    // content() returns Unit, so this returns right after drawing the real content and the
    // skeleton is skipped.
    if (!isLoading) return content()
    Column(modifier = Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A short title line, then a card whose height defaults to 120dp.
        ShimmerBox(width = 160.dp, height = 20.dp, radius = 4.dp)
        ShimmerBox(height = height)
    }
}

@Composable
fun ShimmerReservationItem(isLoading: Boolean, content: @Composable () -> Unit) {
    if (!isLoading) return content()
    Column(modifier = Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ShimmerBox(width = 120.dp, height = 20.dp, radius = 4.dp)
        // A header line followed by three 96dp reservation cards.
        repeat(3) { ShimmerBox(height = 96.dp) }
    }
}

@Composable
fun ShimmerCarouselItem(isLoading: Boolean, content: @Composable () -> Unit) {
    if (!isLoading) return content()
    Row(modifier = Modifier.padding(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Four 64dp squares with 16dp corners, built directly with size instead of through
        // ShimmerBox.
        repeat(4) { Box(modifier = Modifier.size(64.dp).clip(RoundedCornerShape(16.dp)).shimmerEffect()) }
    }
}

@Composable
fun ShimmerAssetScreenItem(context: Context, isLoading: Boolean, content: @Composable () -> Unit) {
    if (!isLoading) return content()
    // Fills the screen and pads below the status bar, since it stands in for a whole page.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Picture, then title and subtitle lines, then three 56dp rows.
        ShimmerBox(height = 200.dp)
        ShimmerBox(width = 200.dp, height = 24.dp, radius = 4.dp)
        ShimmerBox(width = 140.dp, height = 16.dp, radius = 4.dp)
        repeat(3) { ShimmerBox(height = 56.dp) }
    }
}
