/*
 * Renders a full-width, centered stack of an error icon, a title and a description, all in
 * greenCadet400, taking both strings from ReservationEmptyType.Error so the wording is defined
 * outside this view. The ColumnScope receiver means it can only be called inside another Column.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.reservations.model.ReservationEmptyType
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

// Card content shown when the reservations could not be loaded.
@Composable
internal fun ColumnScope.ReservationsErrorView() {
    // Full width plus horizontal centering centers all three children in the card, and
    // spacedBy(12.dp) places a fixed 12 dp gap between neighbours, two gaps in total.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 32 dp icon uses the same tint as the texts.
        Icon(
            painter = painterResource(id = R.drawable.ic_error_event_loading),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
            tint = greenCadet400
        )
        // The title matches the description in size, font and color; only the SemiBold weight sets
        // it apart as the heading.
        Text(
            text = stringResource(ReservationEmptyType.Error.title),
            color = greenCadet400,
            fontSize = 16.sp,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
        // TextAlign.Center keeps a description that wraps onto several lines centered line by
        // line.
        Text(
            text = stringResource(ReservationEmptyType.Error.description),
            color = greenCadet400,
            fontSize = 16.sp,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}
