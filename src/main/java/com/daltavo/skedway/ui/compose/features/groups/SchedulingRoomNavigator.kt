/*
 * Function object that unpacks a pair of an attendee list and a string and passes both to the
 * activity's goToSchedulingRoomScreen.
 */
package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.SchedulingAttendee

internal class SchedulingRoomNavigator(private val activity: WorkingGroupsActivity) : Function1<Pair<ArrayList<SchedulingAttendee>, String>, Unit> {
  override operator fun invoke(it: Pair<ArrayList<SchedulingAttendee>, String>) : Unit = activity.goToSchedulingRoomScreen(it.first, it.second)
}
