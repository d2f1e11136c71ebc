/*
 * Callback taking a View that ignores the view and makes the fragment load its first page.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.view.View

internal class BookingWizard2ListFragmentOnActivityCreatedObserverOnChangedClosure1x1(
    private val fragment: BookingWizard2ListFragment
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.loadFirstPage()
    }
}
