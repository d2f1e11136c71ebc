/*
 * Draws the expand arrow from the same MutableState that the toggle flips, so the icon recomposes
 * whenever the flag changes.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.simpleBlack

private class ExpandIconContent(
  private val isExpandCard: MutableState<Boolean>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The up arrow shows while the card is expanded, and the down arrow shows while it is
    // collapsed.
    Icon(
      painter =
        painterResource(
          id = if (isExpandCard.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
        ),
      contentDescription = "",
      tint = simpleBlack,
    )
  }
}
