/*
 * Draws a product type's SVG icon, tinted with one hex colour, inside a 40dp circle filled with
 * another. It draws nothing at all when any of the three strings is blank.
 */
package com.daltavo.skedway.ui.features.home.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.fromHex

/** The booking's product icon, in its primary colour on a circle of its secondary colour. */
@Composable
fun IconTypeContent(iconSvg: String, primaryColor: String, secondaryColor: String) {
    if (iconSvg.isBlank() || primaryColor.isBlank() || secondaryColor.isBlank()) return // type not synced yet
    // The 22dp icon centred in the 40dp circle leaves 9dp on each side.
    Box(Modifier.size(40.dp).background(secondaryColor.fromHex, CircleShape), contentAlignment = Alignment.Center) {
        // The tint is applied as a colour filter over the painter, so the SVG's own colours are
        // replaced by the primary colour.
        Icon(convertSvgToPainter(iconSvg, blackSVG = false), contentDescription = null, tint = primaryColor.fromHex, modifier = Modifier.size(22.dp))
    }
}
