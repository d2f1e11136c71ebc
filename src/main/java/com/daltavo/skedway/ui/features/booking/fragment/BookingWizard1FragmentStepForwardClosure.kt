/*
 * Handles a scheduling flag. On true the wizard shows its scheduling dialog, otherwise it goes to
 * the next screen; both get the 24-hour setting, the closing time and the button.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.ui.widget.sk.SkButtonWithIcon
import java.util.Calendar

internal class BookingWizard1FragmentStepForwardClosure(
    private val closingTime: Calendar?,
    private val skButtonWithIcon: SkButtonWithIcon,
    private val wizard: BookingWizard1Fragment
) : (Boolean) -> Unit {

    override fun invoke(hasScheduling: Boolean) {
        if (hasScheduling) {
            closingTime?.let { wizard.showHasSchedulingDialog(wizard.is24Hours(), it, skButtonWithIcon) }
        } else {
            closingTime?.let { wizard.goToNextScreen(wizard.is24Hours(), it, skButtonWithIcon) }
        }
        // Runs in every case, including a null closingTime, where neither call happens.
        skButtonWithIcon.hideLoading()
    }
}
