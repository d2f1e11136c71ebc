/*
 * Renders a short text label inside a Material 3 badge with fixed theme colors and the Manrope
 * font, plus a preview with a single digit.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkBadge(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier goes straight to the Badge, so size and placement come from outside
    // while the colors stay fixed.
    Badge(
        containerColor = fireOpalDark,
        contentColor = simpleWhite,
        modifier = modifier
    ) {
        Text(text = text, fontFamily = manropeFamily)
    }
}

@Preview
@Composable
fun SkBadgePreview() {
    SkBadge("1")
}
