/*
 * Supplies the navigation action, with no arguments, that moves from the list step to the third
 * booking wizard step.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

public class BookingWizard2ListFragmentDirections private constructor() {
  public companion object {
    public fun toBookingWizard3Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toBookingWizard3Fragment)
  }
}
