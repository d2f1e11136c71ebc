/*
 * Builds Material color palettes from the shared colors and provides SkTheme, which wraps content
 * in MaterialTheme so descendants read colors, typography and shapes through MaterialTheme.
 */
package com.daltavo.skedway.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = SimpleWhite,
    primaryVariant = GreyMedium,
    secondary = MintDark
)

/**
 * Any slot not set here keeps its lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = MintBlack,
    primaryVariant = MintDark,
    secondary = GreyLight
)

@Composable
fun SkTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
