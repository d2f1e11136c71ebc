/*
 * Builds argument-free navigation directions for the two actions this wizard step can take, each a
 * fresh ActionOnlyNavDirections wrapping one resource action ID.
 */
package com.daltavo.skedway.ui.features.wizard.favorite.desk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**
 * The private constructor blocks instances, so callers use only the companion factories.
 */
class WizardFavoriteDeskFragmentDirections private constructor() {
    companion object {
        fun toWizardFloorRoomFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toWizardFloorRoomFragment)

        fun toWizardWeekdayFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toWizardWeekdayFragment)
    }
}
