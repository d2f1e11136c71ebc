/*
 * Supplies the navigation action from the workday step to the save step as action-only directions
 * that carry no arguments.
 */
package com.daltavo.skedway.ui.features.wizard.workday

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class WizardWorkdayFragmentDirections private constructor() {
    companion object {
        fun toWizardSaveFragment(): NavDirections = ActionOnlyNavDirections(R.id.toWizardSaveFragment)
    }
}
