/*
 * Looks up one event in the Android calendar provider by id and copies its columns into a
 * Scheduling. Start and end become Calendars in the event's own time zone, or in the device's zone
 * when the event has none.
 */
package com.daltavo.skedway.model.repository

import android.content.Context
import android.provider.CalendarContract.Events
import com.daltavo.skedway.model.entity.Scheduling
import java.util.Calendar
import java.util.TimeZone

/** Events of the device's calendars (the calendar provider). */
class LocalCalendarsRepository(private val context: Context) {

    /** The event with this id; an empty scheduling when the provider has none. */
    fun getEvent(eventId: Int): Scheduling {
        val scheduling = Scheduling()
        // The order of this projection fixes the indices 0 to 11 read below; a change here must
        // move those indices too.
        val projection = arrayOf(Events._ID, Events.TITLE, Events.EVENT_LOCATION, Events.DESCRIPTION, Events.DTSTART,
            Events.DTEND, Events.ALL_DAY, Events.EVENT_TIMEZONE, Events.RRULE, Events.CALENDAR_ID,
            Events.CALENDAR_DISPLAY_NAME, Events.CALENDAR_COLOR)
        // When the provider returns no cursor, the block is skipped and the empty Scheduling is
        // returned.
        context.contentResolver.query(Events.CONTENT_URI, projection, "${Events._ID} = ?", arrayOf(eventId.toString()), null)
            ?.use { c ->
                if (!c.moveToFirst()) return scheduling
                // Index 7 is EVENT_TIMEZONE; an event without one falls back to the device's
                // default zone.
                val zone = c.getString(7)?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
                // A NULL time column gives a null date instead of a Calendar at epoch 0.
                fun date(i: Int) = if (c.isNull(i)) null else Calendar.getInstance(zone).apply { timeInMillis = c.getLong(i) }
                scheduling.apply {
                    calendarEventId = c.getInt(0)
                    subject = c.getString(1)
                    location = c.getString(2)
                    details = c.getString(3)
                    startDate = date(4)
                    endDate = date(5)
                    // ALL_DAY is stored as 1 or 0.
                    isAllDay = c.getInt(6) != 0
                    timezone = zone
                    rrule = c.getString(8)
                    calendarId = c.getInt(9)
                    calendarName = c.getString(10)
                    calendarColor = c.getInt(11)
                }
            }
        return scheduling
    }
}
