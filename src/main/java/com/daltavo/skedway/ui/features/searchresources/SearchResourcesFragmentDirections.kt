/*
 * Provides argument-free navigation actions from the resource search screen to four destinations,
 * each wrapping an action id for a NavController.
 */
package com.daltavo.skedway.ui.features.searchresources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
public class SearchResourcesFragmentDirections private constructor() {
  public companion object {
    /**
     * Each call builds new directions carrying just the action id and an empty argument bundle.
     */
    public fun toReservationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toReservationsFragment)

    public fun toNearbyFragment(): NavDirections = ActionOnlyNavDirections(R.id.toNearbyFragment)

    public fun toMyGroupsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toMyGroupsFragment)

    public fun toHistoryAndGoalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toHistoryAndGoalsFragment)
  }
}
