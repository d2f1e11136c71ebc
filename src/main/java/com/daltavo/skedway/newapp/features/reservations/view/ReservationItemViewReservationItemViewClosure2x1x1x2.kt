/*
 * Renders the detail column for one reservation as content run inside an AnimatedVisibilityScope,
 * indented 40dp from the start. Lines appear in a fixed order: subject, host, check-in or no-show
 * text, then the response label. The subject and check-in lines are always emitted, while the host
 * and response lines appear only when their values are non-null. Every line uses primaryColor at
 * 16sp in manropeFamily. The first two lines are cut to one line with an ellipsis, and the last
 * two use clip overflow with no line limit.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.model.entity.ReservationModel.ReservationItem
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.primaryColor

internal class ReservationItemViewReservationItemViewClosure2x1x1x2(
    val reservation: ReservationItem
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(start = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = reservation.subject ?: "",
                color = primaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The host line is omitted entirely when hostName is null; otherwise the localized
            // Host string follows the name in parentheses, with no space between them.
            if (reservation.hostName != null) {
                Text(
                    text = reservation.hostName + "(" + stringResource(R.string.Host) + ")",
                    color = primaryColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Text(
                text = reservation.checkInDate?.let {
                    stringResource(R.string.check_in) + " " +
                            reservation.getDateGMTLocal(it).getLabelHour()
                } ?: stringResource(R.string.no_show),
                color = primaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip
            )
            // The label is fetched once and stored, so the null check and the Text both use the
            // same value.
            val responseLabel = reservation.getResponseLabel()
            if (responseLabel != null) {
                Text(
                    text = responseLabel,
                    color = primaryColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip
                )
            }
        }
    }
}
