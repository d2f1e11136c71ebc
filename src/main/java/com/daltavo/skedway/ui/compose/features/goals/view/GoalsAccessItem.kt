/*
 * Draws one row of a stacked list of access entries as a flat lilac card. The card shows a fixed
 * presence label on the left and an hour label on the right, taken from a timestamp string. Each
 * row's corner radii depend on its position, so adjacent rows read as a single rounded group. The
 * preview stacks a first, a middle and a last row to show each corner combination.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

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
import com.daltavo.skedway.ui.compose.theme.lilacThin
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.mintMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun GoalsAccessItem(
    date: String?,
    isFirstItem: Boolean,
    isLastItem: Boolean
) {
    // Outer edges of the group get 22dp corners and inner edges get 4dp; a single-row list with
    // both flags true gets 22dp on all four corners.
    val firstItemCornerDp = if (isFirstItem) 22.dp else 4.dp
    val lastItemCornerDp = if (isLastItem) 22.dp else 4.dp
    val shape = RoundedCornerShape(
        topStart = firstItemCornerDp,
        topEnd = firstItemCornerDp,
        bottomEnd = lastItemCornerDp,
        bottomStart = lastItemCornerDp
    )
    Card(
        shape = shape,
        backgroundColor = lilacThin,
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
    ) {
        // SpaceBetween keeps the hour text pinned to the end edge after the weighted label.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // weight(1f) gives the label only the width left after the hour text, so a long
            // translation is ellipsized instead of pushing the hour out of the card.
            Text(
                text = stringResource(R.string.presence),
                color = mintMedium,
                fontSize = 16.sp,
                fontFamily = manropeFamily,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )
            // A null date shows an empty string. Otherwise the string is parsed with the given
            // pattern, and getLabelHour receives a nullable Date, so a parse that yields null is
            // passed straight into it.
            Text(
                text = date?.let { date.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time.getLabelHour() } ?: "",
                color = mintDark,
                fontSize = 16.sp,
                fontFamily = manropeFamily,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HistoryAccessViewPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        GoalsAccessItem("2024-01-01 11:00:00", true, false)
        GoalsAccessItem("2024-01-01 11:00:00", false, false)
        GoalsAccessItem("2024-01-01 11:00:00", false, true)
    }
}
