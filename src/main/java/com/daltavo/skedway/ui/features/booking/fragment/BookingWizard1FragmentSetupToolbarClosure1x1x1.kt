/*
 * Composable toolbar whose title comes from toolbar_booking_title formatted with the fragment
 * type's name. Tapping it finishes the host activity and does nothing when the fragment has none.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.compose.runtime.Composable

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

internal class BookingWizard1FragmentSetupToolbarClosure1x1x1(
    private val fragment: BookingWizard1Fragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = fragment.getString(R.string.toolbar_booking_title, fragment.type.name)
        SimpleToolbar(title = title, onClick = { fragment.activity?.finish() })
    }
}
