/*
 * Builds the navigation actions that lead away from the room floor step, each wrapping one action
 * id with no arguments. The room floor fragment navigates with the favorite room action.
 */
package com.daltavo.skedway.ui.features.wizard.floor.room

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.daltavo.skedway.R

class WizardFloorRoomFragmentDirections private constructor() {
  companion object {
    fun toWizardFavoriteRoomFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.toWizardFavoriteRoomFragment)

    fun toWizardWeekdayFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.toWizardWeekdayFragment)
  }
}
