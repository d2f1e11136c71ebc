/*
 * Renders one selectable date chip: a label from setDateLabel above a 32dp rounded box showing
 * setOnlyDay's text, filled green when its day equals selected. The caller owns the selected value
 * and receives taps through onSelected, so the chip keeps no selection state.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.app.extension.setDateLabel
import com.daltavo.skedway.app.extension.setOnlyDay
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
internal fun DateChip(
    day: String?,
    selected: String,
    onSelected: (String) -> Unit
) {
    // Since selected is non-null, a null day never matches, so a null-day chip always renders
    // unselected.
    val isSelected = selected == day
    val background = if (isSelected) greenCadet400 else Color.Transparent
    val textColor = if (isSelected) simpleWhite else greenCadet400

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = setDateLabel(day),
            color = greenCadet400,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily
        )

        // Remembered on day and onSelected so the same lambda survives recompositions; taps on a
        // null-day chip do nothing.
        val onClick = remember(day, onSelected) { { if (day != null) onSelected(day) } }

        // Clipping before background and clickable makes both the fill and the ripple follow the
        // rounded corners.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(background)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = setOnlyDay(day),
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DateChipPreview() {
    // Day "20" differs from selected "10", so the preview shows the unselected style: transparent
    // box with green text.
    DateChip(day = "20", selected = "10", onSelected = {})
}
