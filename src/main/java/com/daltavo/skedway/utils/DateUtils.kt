package com.daltavo.skedway.utils

import java.sql.Time
import java.util.Calendar
import java.util.TimeZone

object DateUtils {

    val defaultTimeZone: TimeZone get() = TimeZone.getDefault()

    /** The wall-clock time of [timestamp] in [tz], read as UTC. */
    fun utc(timestamp: Long, tz: TimeZone): Long = timestamp + tz.getOffset(timestamp)

    fun isToday(calendar: Calendar): Boolean = isSameDay(calendar, Calendar.getInstance(calendar.timeZone))

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first[Calendar.YEAR] == second[Calendar.YEAR] && first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR]

    fun isBetween(date: Calendar, start: Calendar, end: Calendar): Boolean = !date.before(start) && !date.after(end)

    fun diffInMinutes(start: Calendar, end: Calendar): Float = (end.timeInMillis - start.timeInMillis) / 60000f

    fun diffInHours(start: Calendar, end: Calendar): Float = diffInMinutes(start, end) / 60f

    /** Today in [tz] at the hour and minute of [time]. */
    fun today(time: Time, tz: TimeZone): Calendar = Calendar.getInstance(tz).also { updateTime(it, time, false) }

    /** Sets the day of [millis] on [calendar], keeping its time of day. */
    fun updateDate(calendar: Calendar, millis: Long) {
        val day = Calendar.getInstance(calendar.timeZone).apply { timeInMillis = millis }
        calendar.set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
    }

    /** Sets the hour and minute of [time] (read in UTC when [isUtc]) on [calendar], clearing seconds. */
    fun updateTime(calendar: Calendar, time: Time, isUtc: Boolean) {
        val t = Calendar.getInstance(if (isUtc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()).apply { this.time = time }
        calendar.set(Calendar.HOUR_OF_DAY, t[Calendar.HOUR_OF_DAY])
        calendar.set(Calendar.MINUTE, t[Calendar.MINUTE])
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}
