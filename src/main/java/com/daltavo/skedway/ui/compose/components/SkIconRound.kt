/*
 * Shows a painter as a tinted icon centred in a 45 dp circular card with a shadow. Only the icon
 * has to be passed, since both colours have defaults.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkIconRound(
    backgroundColor: Color = mintBlack,
    iconColor: Color = simpleWhite,
    icon: Painter) {
    // The 45 dp size is fixed and not exposed as a parameter, so every use of this component is
    // the same size. The 4 dp elevation draws the shadow around the circle.
    Card(
        modifier = Modifier.size(45.dp),
        shape = CircleShape,
        backgroundColor = backgroundColor,
        elevation = 4.dp
    ) {
        // The image keeps its own size and is not scaled to fit the circle. The tint replaces the
        // painter's own colours with iconColor.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
