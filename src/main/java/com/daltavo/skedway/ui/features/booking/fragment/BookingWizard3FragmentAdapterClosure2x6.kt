/*
 * Lets code that takes a plain no-argument function trigger the fragment's amenities callback on
 * each call.
 */
package com.daltavo.skedway.ui.features.booking.fragment

/* adapter callback forwarding to BookingWizard3Fragment.callbackAmenities */
internal class BookingWizard3FragmentAdapterClosure2x6(
    private val fragment: BookingWizard3Fragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.callbackAmenities()
    }
}
