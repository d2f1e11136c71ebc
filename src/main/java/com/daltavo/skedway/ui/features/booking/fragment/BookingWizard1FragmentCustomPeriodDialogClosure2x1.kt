/*
 * Turns a three-Int callback into a call to the fragment's setCustomChipChecked, passing the
 * values in order.
 */
package com.daltavo.skedway.ui.features.booking.fragment

internal class BookingWizard1FragmentCustomPeriodDialogClosure2x1(
    private val fragment: BookingWizard1Fragment
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(first: Int, second: Int, third: Int) {
        fragment.setCustomChipChecked(first, second, third)
    }
}
