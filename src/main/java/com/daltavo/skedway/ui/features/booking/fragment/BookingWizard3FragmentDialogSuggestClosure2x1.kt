/*
 * Passes the suggestion dialog's boolean result unchanged to the fragment's finishBooking each
 * time it is invoked.
 */
package com.daltavo.skedway.ui.features.booking.fragment

/* suggestion dialog result handler */
internal class BookingWizard3FragmentDialogSuggestClosure2x1(
    private val fragment: BookingWizard3Fragment,
) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        fragment.finishBooking(p0)
    }
}
