/*
 * Provides the app's Material theme wrapper, which applies the light palette together with
 * Typography and Shapes to the given content.
 */
package com.daltavo.skedway.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Any colour slot not named here keeps the darkColors default.
 */
private val DarkColorPalette = darkColors(
    primary = simpleWhite, primaryVariant = greyMedium, secondary = mintDark
)

/**
 * Any colour slot not named here keeps the lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = mintBlack, primaryVariant = mintDark, secondary = greyLight

)

@Composable
fun SkTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = LightColorPalette // TODO: Need to handle both themes
    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
