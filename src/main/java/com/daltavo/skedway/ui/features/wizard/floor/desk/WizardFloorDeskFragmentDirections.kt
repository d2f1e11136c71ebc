/*
 * Builds the navigation actions that lead away from the desk floor step, each one an
 * ActionOnlyNavDirections that wraps a single action id and carries no arguments.
 */
package com.daltavo.skedway.ui.features.wizard.floor.desk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.daltavo.skedway.R

class WizardFloorDeskFragmentDirections private constructor() {
  companion object {
    fun toWizardFavoriteDeskFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.toWizardFavoriteDeskFragment)

    fun toWizardFloorRoomFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.toWizardFloorRoomFragment)
  }
}
