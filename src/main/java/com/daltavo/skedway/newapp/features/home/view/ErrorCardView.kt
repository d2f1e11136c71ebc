/*
 * Draws an error panel as a column of two parts spaced 2 dp apart. The first is a half-transparent
 * white card with rounded top corners, holding a 32 dp refresh icon above the centered message.
 * The second is a CardButton labeled with the refresh string that calls onRefresh. The card's
 * square bottom edge sits directly over the button, so the two read as one block. A private
 * preview renders it with a sample message.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.view.scheduling.CardButton
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * onRefresh defaults to an empty lambda, so a caller that omits it gets a button that does nothing
 * when tapped.
 */
@Composable
fun ErrorCardView(
    errorMessage: String,
    onRefresh: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Only the two top corners are rounded at 20 dp; the bottom stays square so the card's
        // lower edge lines up with the button beneath it.
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentSize(),
            shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
            colors = CardColors(
                containerColor = simpleWhite.copy(alpha = 0.5f),
                contentColor = green,
                disabledContainerColor = green,
                disabledContentColor = green,
            )
        ) {
            // Horizontal padding of 16 dp and vertical padding of 24 dp frame the icon and text,
            // which sit 12 dp apart and are centered across the full card width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val refresh = painterResource(R.drawable.ic_refresh)

                // Uses the same greenCadet400 tint as the message text so the icon and text match.
                Icon(
                    painter = refresh,
                    contentDescription = "",
                    modifier = Modifier.size(32.dp),
                    tint = greenCadet400,
                )

                // The message is centered, so wrapped lines stay aligned under the icon.
                Text(
                    text = errorMessage,
                    color = greenCadet400,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Sits outside the card, 2 dp below it, and passes taps straight to onRefresh.
        CardButton(
            text = stringResource(R.string.action_refresh),
            onClick = onRefresh
        )
    }
}

@Preview
@Composable
private fun ErrorCardViewPreview() {
    // onRefresh is omitted here, so the preview uses the empty default.
    ErrorCardView(
        errorMessage = "Não foi possível exibir as informações.",
    )
}
