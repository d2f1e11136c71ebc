package com.daltavo.skedway.ui.features.booking.fragment

/* adapter callback forwarding to BookingWizard3Fragment.setPrivacy, result ignored */
internal class BookingWizard3FragmentAdapterClosure2x4(
    private val fragment: BookingWizard3Fragment,
) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        fragment.setPrivacy(p0)
    }
}
