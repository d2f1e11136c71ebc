/*
 * Paints the modifier's background with a vertical gradient that runs from lilacThin at the top to
 * mintCool at the bottom.
 */
package com.daltavo.skedway.app.extension

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.daltavo.skedway.ui.compose.theme.lilacThin
import com.daltavo.skedway.ui.compose.theme.mintCool

fun Modifier.skedwayGradient(): Modifier {
    return this.background(
        Brush.verticalGradient(
            0f to lilacThin,
            1f to mintCool,
        )
    )
}
