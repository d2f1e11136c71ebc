/*
 * Returns the fragment passed to its constructor each time it is invoked.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

class BookingWizard2ListFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
