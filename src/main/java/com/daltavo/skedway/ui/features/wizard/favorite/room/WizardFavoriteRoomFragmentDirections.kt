/*
 * Provides the navigation action that moves from the favorite-room step to the weekday step, which
 * goToNextStep uses.
 */
package com.daltavo.skedway.ui.features.wizard.favorite.room

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class WizardFavoriteRoomFragmentDirections private constructor() {
  companion object {
    fun toWizardWeekdayFragment(): NavDirections = ActionOnlyNavDirections(R.id.toWizardWeekdayFragment)
  }
}
