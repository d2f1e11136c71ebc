/*
 * Routes a check action from the next-schedulings list to the fragment, choosing one of two
 * fragment calls by the boolean flag.
 */
package com.daltavo.skedway.ui.features.home

import com.daltavo.skedway.model.entity.NewScheduling

/**
 * Checks out when requested, otherwise proceeds to check-in
 */
internal class MainFragmentNextSchedulingsAdapterClosure2x4(private val fragment: MainFragment) : (NewScheduling, Boolean) -> Unit {
  override fun invoke(newScheduling: NewScheduling, checkOut: Boolean) {
    // The scheduling is passed on unchanged either way, so false always means check-in.
    if (checkOut) {
      fragment.doCheckOut(newScheduling)
    } else {
      fragment.proceedToCheckIn(newScheduling)
    }
  }
}
