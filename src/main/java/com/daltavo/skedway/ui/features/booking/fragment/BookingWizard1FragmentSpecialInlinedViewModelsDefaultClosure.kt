/*
 * Supplies the captured fragment as the owner, returning that same fragment on every call.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
