/*
 * Turns a view click into a call to the fragment's saveScheduling; the clicked view itself is
 * ignored.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.view.View

/* click handler that saves the scheduling */
internal class BookingWizard3FragmentSetupObserversClosure4x2x1(
    private val fragment: BookingWizard3Fragment,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.saveScheduling()
    }
}
