package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

/* supplies the fragment as view model owner */
class BookingWizard3FragmentSpecialInlinedViewModelsDefaultClosure6(
    private val thisViewModels: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
