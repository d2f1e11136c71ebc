/*
 * Draws a pill-shaped, single-line filter chip for a check-in filter, plus a preview that shows
 * one selected and one unselected chip side by side. ChipCheckInItem keeps no state of its own:
 * the caller passes isSelected and gets taps back through onClick, so the caller must change
 * isSelected for the chip to change its look. Background and text colors switch together on the
 * same flag.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

@Composable
fun ChipCheckInItem(filter: FilterType, isSelected: Boolean, onClick: () -> Unit) {
    // RoundedCornerShape(100) takes a percentage of the size, so the ends are fully rounded into a
    // pill. The 4 dp padding lies outside the tap area.
    Surface(
        modifier = Modifier
            .padding(4.dp),
        shape = RoundedCornerShape(100),
        color = if (isSelected) greenCadet else greyThin
    ) {
        // clickable comes before padding, so the inner 16 by 8 dp padding is part of the tap area.
        Row(
            Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // filter.text goes to stringResource, so it must be a string resource id. Long labels
            // are cut to one line with an ellipsis.
            Text(
                text = stringResource(filter.text),
                color = if (isSelected) Color.White else mintBlack,
                fontSize = 14.sp,
                fontFamily = manropeFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
fun ChipItemPreview() {
    Row(
        Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The click lambdas are empty because the preview only shows the two color states.
        ChipCheckInItem(
            filter = FilterType.CheckInDone,
            isSelected = true
        ) {

        }
        ChipCheckInItem(
            filter = FilterType.CheckInNotDone,
            isSelected = false
        ) {

        }
    }
}
