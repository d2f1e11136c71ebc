/*
 * Draws the anonymous-booking button by passing its label, loading flag and click callback to
 * ShapeButton; the caller owns the loading state and the action.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.components.ShapeButton

@Composable
fun TakeAnonymousReservationButton(
    isLoading: Boolean = false,
    onButtonClicked: () -> Unit = {}
) {
    // isEnabled is fixed to true, so isLoading is the only state the caller can change.
    ShapeButton(
        text = stringResource(R.string.take_anonymous_booking),
        isEnabled = true,
        isLoading = isLoading,
        onClick = onButtonClicked
    )
}

@DefaultPreviews
@Composable
private fun TakeAnonymousBookingButtonPreview() {
    // Stacks the default and loading states so both show in one preview.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TakeAnonymousReservationButton()
        TakeAnonymousReservationButton(isLoading = true)
    }
}
