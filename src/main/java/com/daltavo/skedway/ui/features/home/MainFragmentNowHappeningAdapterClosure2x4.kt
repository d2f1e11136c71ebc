/*
 * Mirrors the next-schedulings check handler for the now-happening list: true checks out, false
 * proceeds to check-in.
 */
package com.daltavo.skedway.ui.features.home

import com.daltavo.skedway.model.entity.NewScheduling

/**
 * Handles check click for Now Happening events
 */
internal class MainFragmentNowHappeningAdapterClosure2x4(private val fragment: MainFragment) : (NewScheduling, Boolean) -> Unit {
  override fun invoke(newScheduling: NewScheduling, checkOut: Boolean) {
    // Both lists share identical branching, so their check paths stay consistent.
    if (checkOut) {
      fragment.doCheckOut(newScheduling)
    } else {
      fragment.proceedToCheckIn(newScheduling)
    }
  }
}
