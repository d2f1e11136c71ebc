/*
 * Holds one shared composable that draws the back icon. The clip comes first, so the white
 * background is painted only inside the circle. The 8dp padding comes after the 32dp size, so the
 * drawable gets the 16dp centre (32 − 2 × 8) and a white ring shows around it.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.mintDark

/**
 * Each lambda is a val in a single object, so one instance is built once and reused on every use;
 * the suppressions cover the backtick names and the object form.
 */
@Suppress("ObjectPropertyName", "ObjectLiteralToLambda", "ClassName")
internal object `ComposableSingletons$SkToolbarKt` {
  // Round white back button tinted with the mint colour
  internal val `lambda-1`: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.back),
        modifier = Modifier
            .clip(shape = CircleShape)
            .size(size = 32.dp)
            .background(color = Color.White)
            .padding(all = 8.dp),
        colorFilter = ColorFilter.tint(color = mintDark),
    )
  }
}
