/*
 * Returns the fragment given at construction each time it is invoked.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

internal class BookingWizard1FragmentOwnerFragment(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
