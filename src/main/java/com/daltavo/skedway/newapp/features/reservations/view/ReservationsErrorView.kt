/*
 * Shows a recoverable error state for reservations: a translucent rounded panel filling its space
 * holds an empty card and a refresh button, and tapping the button calls the caller's onRefresh.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.view.scheduling.CardButton
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha

/**
 * onRefresh defaults to a no-op, so the preview can render the view without passing a handler.
 */
@Composable
fun ReservationsErrorView(
    onRefresh: () -> Unit = {},
) {
    // Background comes before padding, so the 20dp rounded tint reaches the panel's edges while
    // the content sits 24dp inside.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier =
        Modifier
            .fillMaxSize()
            .background(simpleWhiteAlpha, RoundedCornerShape(20.dp))
            .padding(24.dp),

    ) {
        // Stacks the card and the button 2dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // CardColors takes container, content, disabled container and disabled content colors
            // in that order, so the container is transparent and only the content colors are
            // green.
            Card(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                colors =
                CardColors(
                    Color.Transparent,
                    green,
                    green,
                    green
                ),
            ) { }
            // The click is passed straight through to onRefresh.
            CardButton(
                text = stringResource(R.string.action_refresh),
                shape = RoundedCornerShape(24.dp),
                onClick = onRefresh
            )
        }
    }
}

@Preview
@Composable
private fun ReservationsErrorViewPreview() {
    ReservationsErrorView()
}
