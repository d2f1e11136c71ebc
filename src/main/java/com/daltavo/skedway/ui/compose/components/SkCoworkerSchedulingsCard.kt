/*
 * Renders one coworker scheduling as a rounded mint card in three stacked rows: the abbreviated
 * start day beside a start–end hour range, a map icon with the location, and a desk icon with the
 * space name next to a visualize button. Data moves one way, from the AttendeeScheduling fields
 * into Text composables. The only event is the button tap, which goes to actionVisualize. The
 * location and space name show as empty text when null, and the end hour is left out entirely when
 * endDate is null.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.getLabelDay
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBg
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * actionVisualize defaults to an empty lambda, so callers that only need a read-only card can omit
 * it.
 */
@Composable
fun SkCoworkerSchedulingsCard(
    coworkerScheduling: AttendeeScheduling,
    actionVisualize: () -> Unit = {}
) {

    // Padding comes before background, so the mint fill and rounded corners are drawn inside the
    // 16/8 dp margin, leaving a visible gap between stacked cards; IntrinsicSize.Min sizes the
    // column to the smallest height its rows can take.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(mintBg, shape = RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // weight(1f) gives the date column only the width left after the wrap-content hour row
            // is measured, so a long day label is cut with an ellipsis instead of pushing the
            // hours out of the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null startDate becomes an empty string before getLabelDay formats it with the
                // abbreviated pattern.
                Text(
                    text = coworkerScheduling.startDate.orEmpty().getLabelDay(FormatDate.abbreviatedDate),
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Row (
                modifier= Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The safe calls mean getLabelHour is invoked on a nullable Date, receiving null
                // when startDate is missing or toCalendar returns null.
                Text(
                    text = coworkerScheduling.startDate?.toCalendar()?.time.getLabelHour(),
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Normal,
                    fontFamily = libreBaskervilleFamily,
                )
                // The dash is composed unconditionally, so a scheduling without endDate still
                // shows the start hour followed by a dash with nothing after it.
                Text(
                    text = "-",
                    modifier = Modifier.padding(horizontal = 6.dp),
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Normal,
                    fontFamily = libreBaskervilleFamily,
                )
                // The end hour is composed only for a non-null endDate; a null from toCalendar
                // still reaches getLabelHour as with the start hour.
                coworkerScheduling.endDate?.let {endDate ->
                    Text(
                        text = endDate.toCalendar()?.time.getLabelHour(),
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal,
                        fontFamily = libreBaskervilleFamily,
                    )
                }
            }
        }

        // This row has no vertical padding of its own; the 16 dp bottom padding of the row above
        // and the 16 dp top padding of the row below space it.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){

            Icon(
                painter = painterResource(R.drawable.ic_map),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = lilacMedium
            )
            // fillMaxWidth here takes the width remaining after the 24 dp icon; with no maxLines,
            // a long location wraps onto more lines and grows the card.
            Text(
                text = coworkerScheduling.location.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                color = greyDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily,
            )
        }
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) limits this inner row to the width the button leaves over, which is what
            // lets the single-line space name end in an ellipsis rather than overlap the button.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 8.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_new_simple_desk),
                    contentDescription = "",
                    modifier = Modifier.size(26.dp),
                    tint = lilacMedium
                )
                Text(
                    text = coworkerScheduling.spaceName.orEmpty(),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    color = mintBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The lambda forwards the tap to actionVisualize, so with the default argument a tap
            // does nothing.
            SkBookNowButton(
                R.string.visualize,
                onClick = {actionVisualize.invoke()}
            )
        }
    }
}

/**
 * The preview builds the card from a default-constructed AttendeeScheduling and keeps the no-op
 * visualize action, so what it shows depends on that class's default field values.
 */
@Preview(showBackground = true)
@Composable
private fun SkCoworkerSchedulingsCardPreview() {
    SkCoworkerSchedulingsCard(
        coworkerScheduling = AttendeeScheduling()
    )
}
