/*
 * Renders one tappable list row: a full-width, fixed 56 dp white strip with a single centered
 * title that cuts off with an ellipsis. The caller passes whether the row is last in its list, and
 * only that row gets rounded bottom corners. A tap calls the supplied callback, and a preview
 * shows the last-row case.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * onItemClick defaults to an empty lambda, so a row built without a handler still reacts to taps
 * but does nothing.
 */
@Composable
fun FocusModeDialogItem(
    title: String,
    isLastItem: Boolean,
    onItemClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = simpleWhite,
                // Only the last item of the list gets rounded bottom corners
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = if (isLastItem) 20.dp else 0.dp,
                    bottomStart = if (isLastItem) 20.dp else 0.dp
                ),
            )
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the row's width, so TextAlign.Center centers it across the
        // whole row; maxLines = 1 keeps a long title inside the fixed height.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            color = greenCadet400,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun GroupsItemPreview() {
    // Passing isLastItem = true shows the 20 dp rounded bottom corners.
    FocusModeDialogItem(title = "Término do evento", isLastItem = true)
}
