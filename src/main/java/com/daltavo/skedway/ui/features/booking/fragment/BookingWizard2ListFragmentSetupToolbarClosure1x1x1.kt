package com.daltavo.skedway.ui.features.booking.fragment

import androidx.compose.runtime.Composable
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

/**
 * Toolbar content titled with the space type; the navigation action goes back.
 */
internal fun BookingWizard2ListFragmentSetupToolbarClosure1x1x1(
    fragment: BookingWizard2ListFragment
): @Composable () -> Unit = {
    val toolbarContentTitle = fragment.getString(
        R.string.toolbar_booking_title,
        fragment.type.name
    )
    SimpleToolbar(toolbarContentTitle) {
        fragment.requireActivity().onBackPressed()
    }
}
