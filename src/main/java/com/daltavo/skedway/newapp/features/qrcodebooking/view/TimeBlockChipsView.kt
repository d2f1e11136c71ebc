/*
 * Shows a horizontal row of selectable chips, one for each TimeBlock, and reports taps to the
 * caller. The selected chip is tracked locally by its label and starts as the first block's label.
 * Each chip compares its own label with that state to choose filled or outlined styling. A tap
 * updates the state before calling onSelectedTime, so the highlight moves even with the default
 * no-op callback.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ChipColors
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleTimeBlocks
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.greyMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun TimeBlockChipsView(
    timeBlocks: List<TimeBlock>,
    onSelectedTime: (TimeBlock) -> Unit = { }
) {

    // Indexing element 0 means an empty timeBlocks list throws, so callers must pass at least one
    // block. The remember call has no key, so a new list keeps the previously stored label.
    // Matching is by label, so blocks that share a label, including null ones, all appear selected
    // together.
    val selectedChip = remember { mutableStateOf(timeBlocks[0].label) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(simpleWhite)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {

        timeBlocks.forEach { time ->

            val isSelected = selectedChip.value == time.label

            // A selected chip is filled greenCadet with white text and a transparent zero-width
            // border. An unselected chip has a transparent fill, greenCadet text and a 1dp
            // greenCadet outline.
            SuggestionChip(
                onClick = {
                    selectedChip.value = time.label
                    onSelectedTime(time)
                },
                label = {
                    Text(
                        time.label ?: "",
                        fontFamily = manropeFamily
                    )
                },
                shape = RoundedCornerShape(12.dp),
                colors = ChipColors(
                    containerColor = if (isSelected) greenCadet else Color.Transparent,
                    labelColor = if (isSelected) simpleWhite else greenCadet,
                    leadingIconContentColor = simpleWhite,
                    trailingIconContentColor = simpleWhite,
                    disabledContainerColor = greyLight,
                    disabledLabelColor = greyMedium,
                    disabledLeadingIconContentColor = greyLight,
                    disabledTrailingIconContentColor = greyMedium
                ),
                border = if (isSelected) BorderStroke(0.dp, Color.Transparent)
                else BorderStroke(1.dp, greenCadet),
            )
        }
    }
}

@Preview
@Composable
private fun TimeBlockChipsViewPreview() {
    // The preview relies on sampleTimeBlocks being non-empty and uses the default callback.
    TimeBlockChipsView(sampleTimeBlocks)
}
