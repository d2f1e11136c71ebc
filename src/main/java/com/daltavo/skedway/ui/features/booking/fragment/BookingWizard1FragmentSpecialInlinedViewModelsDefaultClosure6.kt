/*
 * Returns the fragment it was built with, unchanged, on each call.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure6(private val thisViewModels: Fragment) : Function0<Fragment> {
    public override fun invoke(): Fragment = thisViewModels
}
