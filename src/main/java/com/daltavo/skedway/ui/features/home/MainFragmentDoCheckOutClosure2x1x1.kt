package com.daltavo.skedway.ui.features.home

import java.util.Date

/**
 * Reloads the events after a check-out
 */
internal class MainFragmentDoCheckOutClosure2x1x1(private val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    fragment.fetchEvents(Date())
  }
}
