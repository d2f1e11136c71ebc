/*
 * Builds argument-free navigation directions for the two destinations reachable from the more
 * screen, each wrapping a single action id.
 */
package com.daltavo.skedway.ui.features.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**Navigation class for [MoreFragment]*/
class MoreFragmentDirections private constructor() {
    /**
     * The private constructor leaves these companion functions as the only way to obtain the
     * directions.
     */
    companion object {
        fun actionNavigationMoreToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_to_about)

        fun actionNavigationMoreToVehicleList(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_to_vehicle_list)
    }
}
