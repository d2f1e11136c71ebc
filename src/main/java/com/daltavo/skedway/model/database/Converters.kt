/*
 * Room type converters that store Calendar, Date, Time and TimeZone as millisecond or id columns,
 * and lists of SpaceId as JSON text via Gson. Room picks each pair by its parameter and return
 * types, so each pair must round-trip.
 */
package com.daltavo.skedway.model.database

import androidx.room.TypeConverter
import com.daltavo.skedway.Constants
import com.daltavo.skedway.model.entity.SpaceId
import com.google.gson.Gson
import java.sql.Time
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class Converters {

    @TypeConverter
    fun timestampToCalendar(value: Long?): Calendar? {
        return if (value != null) {
            // The Calendar is rebuilt in UTC, so only the instant survives. A stored 0 reads back
            // as the epoch in UTC, whatever zone the saved Calendar had.
            Calendar.getInstance().also { calendar ->
                calendar.timeZone = Constants.UTC
                calendar.timeInMillis = value
            }
        } else null
    }

    @TypeConverter
    fun calendarToTimestamp(calendar: Calendar?): Long? {
        return calendar?.timeInMillis
    }

    @TypeConverter
    fun timestampToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun timestampToTime(value: Long?): Time? {
        return value?.let { Time(it) }
    }

    @TypeConverter
    fun timeToTimestamp(time: Time?): Long? {
        return time?.time
    }

    /**
     * This pair is told apart from the Calendar pair by its types. It keeps a TimeZone as its id
     * string and rebuilds it from that id.
     */
    @TypeConverter
    fun timestampToCalendar(value: String?): TimeZone? {
        return value?.let { TimeZone.getTimeZone(it) }
    }

    @TypeConverter
    fun calendarToTimestamp(timeZone: TimeZone?): String? {
        return timeZone?.id
    }

    /**
     * The list is written as a JSON array of SpaceId objects.
     */
    @TypeConverter
    fun listToJson(value: List<SpaceId>?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String): List<SpaceId> {
        // Reading into an array class keeps the element type, which a generic List class token
        // would lose under erasure.
        val objects: Array<SpaceId> = Gson().fromJson(value, Array<SpaceId>::class.java)
        return objects.toList()
    }

}
