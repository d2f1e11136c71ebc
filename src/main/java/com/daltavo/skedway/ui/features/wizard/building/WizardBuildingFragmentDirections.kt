/*
 * Builds the three argument-free navigation actions that lead from the building step to the
 * desk-floor, room-floor or weekday step.
 */
package com.daltavo.skedway.ui.features.wizard.building

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**
 * The private constructor leaves the companion functions as the only way to get these actions.
 */
class WizardBuildingFragmentDirections private constructor() {
    companion object {
        fun toWizardFloorDeskFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toWizardFloorDeskFragment)

        fun toWizardFloorRoomFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toWizardFloorRoomFragment)

        fun toWizardWeekdayFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toWizardWeekdayFragment)
    }
}
