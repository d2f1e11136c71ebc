/*
 * Supplies the given fragment itself whenever invoked, through a delegated lambda.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

class BookingWizard2MapFragmentSpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: Fragment
) : Function0<Fragment> by {
    thisViewModels
}
