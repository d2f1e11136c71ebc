/*
 * Renders a tappable green card that opens the booking wizard and replaces the current screen with
 * it. Every tap logs an analytics event, but the wizard is launched and the host activity finished
 * only when the card is not locked. While loading, the label is covered by a fading placeholder.
 */
package com.daltavo.skedway.ui.compose.components

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.theme.deepSaffronLight
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.utils.Analytics
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

@Composable
fun SkCustomBookingCard(
    isLoading: Boolean = false,
    isLocked: Boolean = false
) {
    // The safe cast gives null when the context is not a ComponentActivity, as in a preview, and
    // the safe calls below then neither start nor finish anything.
    val context = LocalContext.current as? ComponentActivity
    // The intent is rebuilt on each recomposition, before any tap, so it already holds the extra
    // set below when clicked.
    val intent = Intent(
        LocalContext.current,
        BookingWizardActivity::class.java
    )
    // Every launch from this card passes the fixed value 1 under this key.
    intent.putExtra(
        "KEY_BASE_TYPE", 1
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clickable {
                // The event is logged before the lock check, so taps on a locked card are counted
                // too.
                Analytics.trackEvent(AnalyticsText.SMART_BOOKING_CUSTOMIZE_BUTTON_CLICKED)
                if (!isLocked) {
                    context?.startActivity(intent)
                    // Finishing right after starting removes this screen from the back stack, so
                    // Back from the wizard does not return here.
                    context?.finish()
                }
            },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = green,
    ) {
        Row(
            Modifier
                .padding(
                    all = 24.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.custom_booking),
                modifier = Modifier.placeholder(
                    visible = isLoading,
                    color = deepSaffronLight,
                    highlight = PlaceholderHighlight.fade(),
                ),
                color = Color.White,
                fontSize = 19.sp,
                fontFamily = manropeFamily,
                fontWeight = FontWeight.SemiBold,
            )
            Image(
                painter = painterResource(
                    id = R.drawable.ic_arrow_right
                ),
                contentDescription = "",
                modifier = Modifier.width(24.dp)
            )
        }
    }
}

@Composable
@Preview()
private fun PreviewCustomBookingCard() {
    // With the default arguments the preview shows the unlocked, loaded state.
    SkCustomBookingCard()
}
