/*
 * Composes the activity's BindMyGroupsFlow, passing it two callback objects that each hold the
 * same activity.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.runtime.Composable

internal class MyGroupsFlowContent(private val activity: WorkingGroupsActivity) {
  @Composable
  operator fun invoke() {
    activity.BindMyGroupsFlow(WorkingGroupsActivityOnCreateClosure1x1x1x1(activity), SchedulingRoomNavigator(activity))
  }
}
