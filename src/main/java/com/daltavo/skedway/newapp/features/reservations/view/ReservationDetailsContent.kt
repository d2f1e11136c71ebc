/*
 * Renders the expanded part of a booking card as an indented column of same-styled text lines, all
 * read from a ReservationItem. The subject and check-in lines are always emitted. The host and
 * check-out lines appear only when their fields are non-null. Each time is first converted by the
 * reservation's getDateGMTLocal and then formatted by getLabelHour before it is shown.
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
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

// Details of an expanded booking: subject, host, check-in and check-out
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
@Composable
fun AnimatedVisibilityScope.ReservationDetailView(
  reservation: ReservationModel.ReservationItem, subject: String, location: String,
) {
    // The 40 dp start padding sets every detail line in from the column's left edge.
    Column(
      modifier = Modifier.padding(start = 40.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // A null subject gives an empty line, and a long subject is cut to one line with an
      // ellipsis.
      Text(
        text = reservation.subject ?: "",
        color = greenCadet400,
        fontSize = 16.sp,
        fontFamily = manropeFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )
      // The host line is only shown when the reservation has a host
      if (reservation.hostName != null) {
        // The localized Host label is appended in parentheses directly after the name, with no
        // space between them.
        Text(
          text = reservation.hostName.plus(
            "(" + stringResource(
              R.string.Host,
            ) + ")"
          ),
          color = greenCadet400,
          fontSize = 16.sp,
          fontFamily = manropeFamily,
          fontWeight = FontWeight.Normal,
          letterSpacing = 0.sp,
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
      }
      // Check-in is never omitted: when there is no check-in date, the label is paired with the
      // not-done text instead of a time.
      Text(
        text = if (reservation.checkInDate != null) {
          // The label and the formatted hour are joined by a single space.
          stringResource(R.string.check_in) +
              " " + getLabelHour(reservation.getDateGMTLocal(reservation.checkInDate))
        } else {
          stringResource(R.string.check_in) +
              " " + stringResource(R.string.check_in_not_done)
        },
        color = greenCadet400,
        fontSize = 16.sp,
        fontFamily = manropeFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start
      )
      // Check-out is skipped entirely when there is no date, and unlike check-in its label is
      // followed by a colon.
      if (reservation.checkOutDate != null) {
        Text(
          text = stringResource(R.string.action_check_out) +
              ": " + getLabelHour(reservation.getDateGMTLocal(reservation.checkOutDate)),
          color = greenCadet400,
          fontSize = 16.sp,
          fontFamily = manropeFamily,
          fontWeight = FontWeight.Normal,
          letterSpacing = 0.sp,
          textAlign = TextAlign.Start,
        )
      }
    }
  }
