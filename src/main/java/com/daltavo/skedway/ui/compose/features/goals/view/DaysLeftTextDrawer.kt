/*
 * Draws a days-left label into a DrawScope. Its position comes from the size of a precomputed
 * layout, so that layout must match the text and style being drawn.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText

private class DaysLeftTextDrawer(
    private val textLayoutResult: TextLayoutResult,
    private val textMeasurer: TextMeasurer,
    private val daysLeft: AnnotatedString,
    private val textStyle: TextStyle
) : (DrawScope) -> Unit {
    /**
     * Offsets are in pixels. For example, a 500x200 draw area and a 120x40 layout give topLeft
     * (350, 70): x is 500-120-30 and y is 100-10-20.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Right-aligned with a 30px margin, slightly above the vertical center
            drawText(
                textMeasurer = textMeasurer,
                text = daysLeft,
                topLeft = Offset(
                    this.size.width - textLayoutResult.size.width - 30,
                    center.y - 10 - textLayoutResult.size.height / 2
                ),
                style = textStyle
            )
        }
    }
}
