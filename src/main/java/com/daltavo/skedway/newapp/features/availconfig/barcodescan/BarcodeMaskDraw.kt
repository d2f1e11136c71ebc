/*
 * Sizes the scan window from the drawing area alone: 90% of its width, a height of three tenths of
 * that width, centred both ways. For example, a 400 by 800 px area gives a 360 by 108 px window at
 * x 20, y 346. The content is drawn first, so the overlay and cutout sit on top of it.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Darkens the content, cuts out a rounded scan window and draws a guide line across its middle
internal object BarcodeMaskDraw : (ContentDrawScope) -> Unit {

    override fun invoke(contentDrawScope: ContentDrawScope) = with(contentDrawScope) {
        val boxWidth = size.width
        val boxHeight = size.height

        val maskWidth = boxWidth * 0.9f
        val maskHeight = (maskWidth * 3 / 10f)

        val maskX = (boxWidth - maskWidth) / 2
        val maskY = (boxHeight - maskHeight) / 2
        val cutoutTopLeft = Offset(maskX, maskY)

        drawContent()

        drawRect(
            color = Color.Black.copy(alpha = 0.3f)
        )

        // SrcIn with a fully transparent source leaves zero alpha inside the rounded rectangle,
        // clearing both the dim overlay and the content beneath it there.
        drawRoundRect(
            color = Color.Transparent,
            topLeft = cutoutTopLeft,
            size = Size(maskWidth, maskHeight),
            cornerRadius = CornerRadius(16.dp.toPx()),
            blendMode = BlendMode.SrcIn
        )

        val lineY = cutoutTopLeft.y + (maskHeight / 2)
        // The guide line is inset 40 raw pixels, not dp, from each side of the window, so in the
        // 360 px example it is 280 px long. It is drawn as a 2 dp outline centred on the window's
        // middle.
        val lineX = cutoutTopLeft.x + 40
        val lineWidth = maskWidth - 80

        drawRoundRect(
            color = Color.White,
            topLeft = Offset(lineX, lineY - 1.dp.toPx()),
            size = Size(lineWidth, 2.dp.toPx()),
            cornerRadius = CornerRadius(1.dp.toPx()),
            style = Stroke(width = 2.dp.toPx())
        )
    }

}
