/*
 * Wraps app content in a MaterialTheme with a light color scheme built from the shared palette.
 */
package com.daltavo.skedway.newapp.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.daltavo.skedway.ui.compose.theme.greyBg
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkedwayTheme(content: @Composable () -> Unit) {
    // Only five slots are set; every other color keeps lightColorScheme's default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = mintBlack,
            onPrimary = simpleWhite,
            secondary = mintDark,
            background = greyBg,
            surface = simpleWhite
        ),
        content = content
    )
}
