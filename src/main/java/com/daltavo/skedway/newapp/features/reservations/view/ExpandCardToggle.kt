/*
 * Flips the shared expand flag on each call, opening or collapsing whatever card reads that flag.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.runtime.MutableState

private class ExpandCardToggle(
  private val isExpandCard: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isExpandCard.value = !isExpandCard.value
  }
}
