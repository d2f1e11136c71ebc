/*
 * Shows the placeholder for a reservations list with nothing to display. The icon, title and
 * description all come from one ReservationEmptyType, so each variant of that type gives a
 * different message in the same layout. The layout nests a centred full-size panel, a transparent
 * card and a column of centred icon and text. A preview renders the Error variant.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.newapp.features.reservations.model.ReservationEmptyType
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * Reads icon as a drawable id and title and description as string ids from the given type, so each
 * variant must carry valid resource ids.
 */
@Composable
fun ReservationsEmptyView(reservationEmptyType: ReservationEmptyType) {
    // The background comes before padding in the modifier chain, so the 24dp inset sits inside the
    // rounded background rather than outside it. Arrangement.Center centres the content vertically
    // in whatever height the parent allows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = simpleWhiteAlpha, shape = RoundedCornerShape(20.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The transparent container lets the outer background show through. Only the top
            // corners are rounded, so a bottom edge would stay square. The green content colour is
            // a default that the children override with their own explicit colours.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                colors = CardColors(
                    containerColor = Color.Transparent,
                    contentColor = green,
                    disabledContainerColor = green,
                    disabledContentColor = green,
                ),
            ) {
                // Centres the icon and both texts horizontally, with 12dp between each.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = reservationEmptyType.icon),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        tint = greenCadet400,
                    )
                    // The title and description share size, font and colour and differ only in
                    // weight, SemiBold here against Normal below.
                    Text(
                        text = stringResource(reservationEmptyType.title),
                        color = greenCadet400,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(reservationEmptyType.description),
                        color = greenCadet400,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }

}

/**
 * Renders only the Error variant, so previews of other variants need their own entry.
 */
@Preview
@Composable
private fun ReservationsEmptyViewPreview() {
    ReservationsEmptyView(ReservationEmptyType.Error)
}
