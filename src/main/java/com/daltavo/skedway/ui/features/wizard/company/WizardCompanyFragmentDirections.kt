/*
 * Supplies the argument-free navigation action from the company step to the building step; the
 * private constructor leaves only the companion factory.
 */
package com.daltavo.skedway.ui.features.wizard.company

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class WizardCompanyFragmentDirections private constructor() {
    companion object {
        fun toWizardBuildingFragment(): NavDirections = ActionOnlyNavDirections(R.id.toWizardBuildingFragment)
    }
}
