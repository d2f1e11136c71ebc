/*
 * Renders one booking suggestion as a white rounded card with three rows. The header row shows an
 * icon, the space name, a day label and the start and end hours. The middle row shows the
 * location, and the last row holds the book-now and map buttons. Three caller flags drive the
 * extra states: isLoading covers icons and texts with fading placeholders, isSaving adds a dot
 * loader on top, and isDone shows a done image, then calls onDone after one second. The private
 * helpers build the day and hour labels from string resources and the device's 12/24-hour setting.
 */
package com.daltavo.skedway.ui.compose.components

import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyRegular
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.Analytics
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import kotlinx.coroutines.delay
import java.util.Date
import java.util.Locale

/**
 * The top padding comes before background in the modifier chain, so the 16 dp gap sits outside the
 * white rounded shape rather than inside it.
 */
@Composable
fun SkBookingSuggestCard(skBookingSuggest: SkBookingSuggest, isLoading: Boolean = false, isSaving: Boolean = false, isDone: Boolean = false, actionBook: () -> Unit = {}, onDone: () -> Unit = {}){
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .padding(top = 16.dp)
        .background(simpleWhite, RoundedCornerShape(12.dp))){

        // isSaving and isDone are checked separately, so both can show at the same time. Neither
        // one hides the rows below; they only add content above them.
        if(isSaving) SkDotLoading(modifier = Modifier.align(Alignment.CenterHorizontally))
        if (isDone) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_done),
                    contentDescription = "",
                )
            }
            // Shows the done state briefly before notifying the caller
            LaunchedEffect(key1 = Unit) {
                // Because the effect is keyed on Unit, the timer starts once each time the done
                // state is entered. If isDone turns false within the 1000 ms, the effect leaves
                // composition, its coroutine is cancelled and onDone is never called.
                delay(1000)
                onDone()
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            , verticalAlignment = Alignment.CenterVertically) {

            // With isLoading true, each element keeps its real size and content but draws a fading
            // placeholder over it. The layout does not jump when loading ends.
            Image(
                painter = painterResource(id = R.drawable.ic_new_desk),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .placeholder(visible = isLoading, color = lilacMedium, highlight = PlaceholderHighlight.fade())
            )
            
            // weight(1f) gives this column all the width left after the icon and the hour column,
            // which pushes the hours to the row's end.
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)) {
                Text(
                    text = skBookingSuggest.spaceName ?: "",
                    modifier = Modifier
                        .placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade()),
                    color = greenCadet,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
                Text(
                    text = getLabelDay(skBookingSuggest),
                    modifier = Modifier
                        .placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade()),
                    color = mintBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = manropeFamily
                )
            }

            Column(modifier = Modifier) {
                // When now is true, the day label already reads "now", so the start hour is left
                // out. Only the end hour can appear, and only if endDate is set.
                if (skBookingSuggest.now.not()){
                    Text(
                        text = getLabelHour(skBookingSuggest.startDate),
                        modifier = Modifier.placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade()),
                        color = greenCadet,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal,
                        fontFamily = libreBaskervilleFamily
                    )
                }
                // A null endDate adds no second line, so the column shows at most the start hour,
                // or nothing at all when now is true.
                skBookingSuggest.endDate?.also {
                    Text(
                        text = getLabelHour(it),
                        modifier = Modifier.placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade()),
                        color = greenCadet,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal,
                        fontFamily = libreBaskervilleFamily
                    )
                }
            }
        }


        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        , horizontalArrangement = Arrangement.SpaceBetween
        , verticalAlignment = Alignment.CenterVertically){

            Image(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = "",
                modifier = Modifier
                    .size(14.dp)
                    .placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade()),
                colorFilter = ColorFilter.tint(mintBlack)
            )
            // A null location is shown as empty text, while the pin icon beside it is still drawn.
            Text(
                text = skBookingSuggest.location ?: "",
                color = mintBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .placeholder(visible = isLoading, color = greyRegular, highlight = PlaceholderHighlight.fade())
            )
        }


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 4.dp, bottom = 16.dp)
            , horizontalArrangement = Arrangement.SpaceBetween
            , verticalAlignment = Alignment.CenterVertically){

            // The analytics event is recorded before actionBook on every click, including repeated
            // taps.
            SkBookNowButton(isLoading = isLoading, onClick = {
                Analytics.trackEvent(AnalyticsText.SMART_BOOKING_BOOK_NOW_BUTTON_CLICKED)
                actionBook()
            })

            SkMapButton(skBookingSuggest.mapUrl, isLoading)
        }

    }

}

/**
 * The day label is chosen in this order: the "now" string, then an empty string when startDate is
 * null, then Today, then Tomorrow, then the formatted date. It is composable because it reads
 * string resources.
 */
@Composable
private fun getLabelDay(suggest: SkBookingSuggest): String {
    return if(suggest.now){
        stringResource(id = R.string.now)
    } else {
        val day = suggest.startDate?.let { startDate ->
            if (DateUtils.isToday(startDate.time)) {
                stringResource(id = R.string.Today)
            } else if (DateUtils.isToday(startDate.time - DateUtils.DAY_IN_MILLIS)) {
                stringResource(id = R.string.Tomorrow)
            } else {
                // Formatted date with its first letter capitalized
                startDate.format(FormatDate.date).let {
                    // The isNotEmpty check keeps substring(0,1) from throwing on an empty
                    // formatted string. Locale.ROOT makes the capital letter the same whatever the
                    // device locale.
                    if (it.isNotEmpty()) it.substring(0,1).uppercase(Locale.ROOT) + it.substring(1) else it
                }
            }
        }.orEmpty()

        day
    }
}

/**
 * Returns an empty string for a null date. Otherwise it reads the system 24-hour preference from
 * the current context each time it composes, so a changed setting shows on the next recomposition.
 */
@Composable
private fun getLabelHour(date: Date?): String {
    return date?.let { date ->
        if (DateFormat.is24HourFormat(LocalContext.current)){
            date.format(FormatDate.hour24)
        } else {
            date.format(FormatDate.hour12)
        }
    }.orEmpty()
}

@Preview(showBackground = true)
@Composable
private fun PreviewBookingSuggest(){
    // The preview uses the default flags, so no placeholder, loader or done image appears, and
    // both callbacks are the empty defaults.
    SkBookingSuggestCard(SkBookingSuggest(
        false,
        Date(),
        Date(),
        "Desk 001-A",
        "1",
        "",
        1,
        "Sample Office - Floor 1"
    ))
}
