/*
 * Renders the booking panel for a free resource: time block chips, an optional attendee-count row
 * and a booking button that shows progress. The chosen block lives in local Compose state and is
 * handed to onBookingClick when the button is pressed. Both the button's enabled state and its
 * progress come from comparing currentOccupation with minimumOccupation.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.components.ProgressButton
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleTimeBlocks
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun FreeContentView(
    timeBlocks: List<TimeBlock> = emptyList(),
    currentOccupation: Int,
    minimumOccupation: Int?,
    isLoading: Boolean,
    onBookingClick: (TimeBlock) -> Unit = {}
) {
    // Keyed on timeBlocks, so a new list resets the choice to its first block. An empty list gives
    // null, and then pressing the button does nothing.
    var selectedTimeBlock by remember(timeBlocks) { mutableStateOf(timeBlocks.firstOrNull()) }
    // A minimum of zero is treated as no minimum
    val isMinimumOccupationEnabled = minimumOccupation.takeIf { it != 0 }

    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    bottomEnd = 20.dp,
                    bottomStart = 20.dp
                )
            )
    ) {
        // Picking a chip only changes the local selection; a booking is made only through the
        // button below.
        TimeBlockChipsView(timeBlocks) { timeBlock ->
            selectedTimeBlock = timeBlock
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The row appears only for a real minimum: null or 0 hides it. With a minimum of 3, it
            // shows.
            if (isMinimumOccupationEnabled != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = simpleWhite)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    // The string is formatted with the current count and the minimum, in that
                    // order; with the preview values that is 4 and 3. The weight lets the text
                    // fill the row's free width, so the icon stays at the end and long text is cut
                    // to one line.
                    Text(
                        text = stringResource(
                            R.string.minimum_of_attendees,
                            currentOccupation,
                            isMinimumOccupationEnabled
                        ),
                        color = greenCadet400,
                        fontSize = 14.sp,
                        fontFamily = manropeFamily,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        letterSpacing = 0.sp,
                        modifier = Modifier.weight(1f)
                    )

                    // The check icon marks that the minimum has been reached. For example, 4 of 3
                    // shows it and 2 of 3 hides it.
                    if (currentOccupation >= isMinimumOccupationEnabled) {
                        Icon(
                            painter = painterResource(R.drawable.ic_check_circle_24),
                            contentDescription = null,
                            tint = greenCadet400,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }

            // isEnabled reads the raw minimumOccupation rather than the filtered value. Null
            // enables the button, and 0 enables it whenever currentOccupation is 0 or more.
            // totalProgress falls back to 0 when there is no minimum.
            ProgressButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                text = stringResource(R.string.title_booking),
                shape = RoundedCornerShape(
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                ),
                isLoading = isLoading,
                isEnabled = minimumOccupation?.let { currentOccupation >= it } ?: true,
                currentProgress = currentOccupation,
                totalProgress = minimumOccupation ?: 0,
                onClick = { selectedTimeBlock?.let { onBookingClick(it) } }
            )
        }
    }
}

/**
 * Shown across font scales and in light and dark themes. Here 4 attendees against a minimum of 3
 * gives the check icon and an enabled button.
 */
@PreviewFontScale
@PreviewLightDark
@Composable
private fun FreeContentViewPreview() {
    FreeContentView(
        timeBlocks = sampleTimeBlocks,
        currentOccupation = 4,
        minimumOccupation = 3,
        isLoading = false
    )
}
