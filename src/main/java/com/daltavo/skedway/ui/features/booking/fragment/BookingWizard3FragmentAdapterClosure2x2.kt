package com.daltavo.skedway.ui.features.booking.fragment

/* adapter callback forwarding to BookingWizard3Fragment.callbackSubject, result ignored */
internal class BookingWizard3FragmentAdapterClosure2x2(
    private val fragment: BookingWizard3Fragment,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        fragment.callbackSubject(p0)
    }
}
