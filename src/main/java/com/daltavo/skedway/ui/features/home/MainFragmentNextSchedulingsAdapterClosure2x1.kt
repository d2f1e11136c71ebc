/*
 * Forwards a scheduling picked from the next-schedulings list to the fragment's details display.
 */
package com.daltavo.skedway.ui.features.home

import com.daltavo.skedway.model.entity.NewScheduling

internal class MainFragmentNextSchedulingsAdapterClosure2x1(private val fragment: MainFragment) : (NewScheduling) -> Unit {
  override fun invoke(scheduling: NewScheduling) {
    fragment.showDetails(scheduling)
  }
}
