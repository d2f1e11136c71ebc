/*
 * Supplies the fragment's toolbar as composable content, titled from the current booking type's
 * name.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.compose.runtime.Composable

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

/* toolbar content showing the booking title for the current type */
internal class BookingWizard3FragmentSetupToolbarClosure1x1x1x1(
    private val fragment: BookingWizard3Fragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The type's name fills the title string's format argument, and the toolbar's onClick
        // sends a back press to the host activity.
        SimpleToolbar(fragment.getString(R.string.toolbar_booking_title, fragment.type.name),
            onClick = { fragment.requireActivity().onBackPressed() })
    }
}
