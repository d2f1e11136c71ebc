/*
 * Moves the wizard forward from the first step once it is known whether a scheduling already
 * exists.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.ui.widget.sk.SkButtonWithIcon
import java.util.Calendar

internal class BookingWizard1FragmentStepForwardCallback(
  private val closingTime: Calendar?,
  private val skButtonWithIcon: SkButtonWithIcon,
  private val fragment: BookingWizard1Fragment,
  private val openingTime: Calendar?,
) : (Boolean) -> Unit {
  /**
   * The opening and closing times are passed on only when both are non-null; opening time goes
   * first and closing time second. With a scheduling the fragment shows a dialog, and otherwise it
   * goes straight to the next screen.
   */
  override fun invoke(hasScheduling: Boolean) {
    if (hasScheduling) {
      // If either time is null, nothing is shown and the step does not advance.
      closingTime?.let {
        openingTime.apply {
          val is24Hours = fragment.is24Hours()
          this?.run {
            fragment.showHasSchedulingDialog(
              is24Hours,
              this,
              it,
              skButtonWithIcon,
            )
          }
        }
      }
    } else {
      closingTime?.let {
        openingTime.apply {
          val is24Hours = fragment.is24Hours()
          this?.run {
            fragment.goToNextScreen(
              is24Hours,
              this,
              it,
              skButtonWithIcon,
            )
          }
        }
      }
    }
    // Runs on every path, including when a time is null, so the button's loading state always
    // ends.
    skButtonWithIcon.hideLoading()
  }
}
