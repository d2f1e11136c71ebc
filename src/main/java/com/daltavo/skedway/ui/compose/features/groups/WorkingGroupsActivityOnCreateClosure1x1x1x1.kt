/*
 * Forwards the date string it receives to the activity's desk position scheduling screen when
 * called as a callback.
 */
package com.daltavo.skedway.ui.compose.features.groups

internal class WorkingGroupsActivityOnCreateClosure1x1x1x1(private val activity: WorkingGroupsActivity) : (String) -> Unit {

    override fun invoke(dateString: String) {
        this.activity.goToSchedulingDeskPositionScreen(dateString = dateString)
    }
}
