/*
 * Function object taking a list of scheduling attendees whose invoke ignores the list, so using it
 * as a done listener makes completion a no-op.
 */
package com.daltavo.skedway.ui.widget

import com.daltavo.skedway.model.entity.SchedulingAttendee

internal object AttendeeSearchDialogDoneListenerClosure : (ArrayList<SchedulingAttendee>) -> Unit {
    override fun invoke(@Suppress("unused") schedulingAttendees: ArrayList<SchedulingAttendee>) {
        /* this listener is intentionally blank */
    }

}
