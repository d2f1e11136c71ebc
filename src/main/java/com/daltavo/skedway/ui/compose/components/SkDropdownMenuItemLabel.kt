/*
 * Draws one dropdown option's label as a single Text, showing only the String half of the
 * Int/String pair in a fixed style.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

class SkDropdownMenuItemLabel(
    private val selectionOption: Pair<Int, String>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The style is fixed here and not read from theme typography: greyDark colour and 16sp
        // normal-weight manropeFamily text with a 23sp line height.
        Text(
            text = selectionOption.second,
            color = greyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            lineHeight = 23.sp,
        )
    }
}
