/*
 * Draws one row of a goal's scheduling history as a clickable card, with the subject on the left
 * and, on the right, either the check-in hour or a no-show label. The first and last flags round
 * the outer corners, so a run of rows reads as one grouped block. A tap passes the whole
 * scheduling back to the caller's callback. The preview stacks three rows to show the top, middle
 * and bottom shapes, with and without a check-in.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.data.GoalSchedulings
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.lilacThin
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.mintMedium

/**
 * The suppression covers the literal dp and sp sizes used for corners, height, padding and text.
 */
@Suppress("MagicNumber")
@Composable
fun GoalsSchedulingItem(
    scheduling: GoalSchedulings,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    onSchedulingHistoryClick: (GoalSchedulings) -> Unit,
) {
    // Only edges at the ends of the list get 22.dp corners, while inner edges stay at 4.dp. A list
    // with one item passes true for both flags and gets all four corners rounded.
    val shape = RoundedCornerShape(
        topStart = if (isFirstItem) 22.dp else 4.dp,
        topEnd = if (isFirstItem) 22.dp else 4.dp,
        bottomStart = if (isLastItem) 22.dp else 4.dp,
        bottomEnd = if (isLastItem) 22.dp else 4.dp
    )

    // Putting clickable on the card makes the whole fixed 54.dp row the tap target, and zero
    // elevation keeps the rows flat against each other.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable { onSchedulingHistoryClick(scheduling) },
        shape = shape,
        backgroundColor = lilacThin,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the subject the width left after the check-in label is measured, so
            // a long subject is cut to one ellipsized line instead of pushing the label out. A
            // null subject shows as empty text.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                text = scheduling.subject ?: "",
                color = mintDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Without a check-in date the scheduling counts as a no-show
            val checkInSapMetric =
                scheduling.checkInDate?.let {
                    // The stored string is parsed with a pattern that expects a literal T and Z
                    // before getLabelHour formats it.
                    getLabelHour(
                        it.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
                    )
                }
                    ?: stringResource(id = R.string.no_show)
            // The colour follows the same null check as the label: mintMedium for a recorded
            // check-in, deepSaffronDark for a no-show.
            Text(
                text = checkInSapMetric,
                color = if (scheduling.checkInDate != null) mintMedium else deepSaffronDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Preview
@Composable
fun SchedulingHistoryPreview() {
    // The 4.dp gaps between rows keep the 4.dp inner corners visible.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        GoalsSchedulingItem(
            scheduling = GoalSchedulings(
                1,
                subject = "Test subject",
                startDate = "2024-01-01 11:00:00",
                checkInDate = "2024-01-01 11:00:00"
            ),
            isFirstItem = true,
            isLastItem = false,
            onSchedulingHistoryClick = {})
        // This row has no check-in date, so it shows the no-show label in the saffron colour, and
        // its long subject shows the ellipsis.
        GoalsSchedulingItem(
            scheduling = GoalSchedulings(
                2,
                subject = "Testing a scheduling with very long subject",
                startDate = "2024-01-01 11:00:00",
                checkInDate = null
            ),
            isFirstItem = false,
            isLastItem = false,
            onSchedulingHistoryClick = {})
        GoalsSchedulingItem(
            scheduling = GoalSchedulings(
                3,
                subject = "Test",
                startDate = "2024-01-01 11:00:00",
                checkInDate = "2024-01-01 11:00:00"
            ),
            isFirstItem = false,
            isLastItem = true,
            onSchedulingHistoryClick = {})
    }
}
