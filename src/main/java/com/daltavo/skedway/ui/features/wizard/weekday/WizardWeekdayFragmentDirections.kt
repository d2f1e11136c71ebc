/*
 * Builds the argument-free navigation action from the weekday step to the workday step. The class
 * itself cannot be instantiated.
 */
package com.daltavo.skedway.ui.features.wizard.weekday

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class WizardWeekdayFragmentDirections private constructor() {
  companion object {
    public fun toWizardWorkdayFragment(): NavDirections = ActionOnlyNavDirections(R.id.toWizardWorkdayFragment)
  }
}
