/*
 * Supplies the navigation actions that lead from the first booking wizard step to either the list
 * or the map version of the second step.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**
 * Private constructor, so the actions are reached only through the companion object.
 */
class BookingWizard1FragmentDirections private constructor() {
  companion object {
    /**
     * Neither action carries arguments.
     */
    fun toBookingWizard2ListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toBookingWizard2ListFragment)

    fun toBookingWizard2MapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toBookingWizard2MapFragment)
  }
}
