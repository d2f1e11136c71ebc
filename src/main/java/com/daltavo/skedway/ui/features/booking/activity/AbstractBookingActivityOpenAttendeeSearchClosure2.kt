/*
 * A callback that runs with the attendee list from a search, refreshes the capacity label from the
 * shared capacity, the new count and the space name, then stores the list on the activity's
 * scheduling and redraws the list view and chips.
 */
package com.daltavo.skedway.ui.features.booking.activity

import android.widget.TextView
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.google.android.material.chip.ChipGroup
import java.util.concurrent.atomic.AtomicReference

internal class AbstractBookingActivityOpenAttendeeSearchClosure2
    (private val capacityText: TextView?,
     private val activity: AbstractBookingActivity,
     private val listView: TextView,
     private val group: ChipGroup,
     private val capacity: AtomicReference<Int?>,
     private val spaceName: StringBuilder) : (ArrayList<SchedulingAttendee>) -> Unit {

    override fun invoke(attendees: ArrayList<SchedulingAttendee>) {
        // With no label view the styling is skipped; an unset capacity counts as 0, so 3 attendees
        // give 0 and 3.
        if (capacityText != null) {
            activity.styleCapacityText(
                capacityText,
                capacity.get() ?: 0,
                attendees.size,
                spaceName.toString()
            )
        }
        activity.scheduling.attendees = attendees
        activity.drawAttendeeList(listView, group)
    }
}
