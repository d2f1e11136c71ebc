/*
 * Draws an arrow icon tinted simpleBlack whose direction follows a Boolean MutableState.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.simpleBlack

internal class ReservationItemViewReservationItemViewClosure2x1x1x1x3x2(
    private val expandState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading expandState.value during composition makes a change to it recompose this icon;
        // true shows ic_arrow_up, false shows ic_arrow_down.
        val iconId = if (expandState.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        val painter = painterResource(iconId)
        Icon(
            painter = painter,
            contentDescription = "",
            tint = simpleBlack
        )
    }
}
