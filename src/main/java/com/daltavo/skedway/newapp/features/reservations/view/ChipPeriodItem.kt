/*
 * Draws one pill-shaped period filter chip whose background and label colours swap when it is
 * selected, plus a preview. ChipPeriodItem keeps no state: the caller passes isSelected and
 * receives taps through onClick, so the chip changes its look only when the caller recomposes it
 * with a new value.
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

import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

@Composable
fun ChipPeriodItem(filter: PeriodFilter, isSelected: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(100),
        color = if (isSelected) mintBlack else greyThin,
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(filter.text),
                color = if (isSelected) Color.White else mintBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ChipPeriodPreview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // One selected and one unselected chip show both colour states; the empty onClick ignores
        // taps.
        ChipPeriodItem(filter = PeriodFilter.NinetyDays, isSelected = true, onClick = {})
        ChipPeriodItem(filter = PeriodFilter.ThirtyDays, isSelected = false, onClick = {})
    }
}
