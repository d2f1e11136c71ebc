/*
 * Picks a locale-best pattern for one of four formats when the instance is made, then formats with
 * a new SimpleDateFormat on each call. The device time zone is used unless a zone is passed in.
 */
package com.daltavo.skedway.utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats dates in the user's locale and 12/24-hour setting. */
class DateFormatter private constructor(private val pattern: String) {

    enum class Format { DATE, DATE_WEEKDAY_EXT, DAY_AND_TIME, HOUR }

    fun format(date: Date, timeZone: TimeZone? = null): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone?.let { this.timeZone = it } }.format(date)

    fun format(calendar: Calendar, timeZone: TimeZone? = null): String = format(calendar.time, timeZone)

    companion object {
        fun getInstance(context: Context, format: Format): DateFormatter {
            val locale = Locale.getDefault()
            // The 12/24-hour setting is read once here, so an instance made before the user
            // changes it keeps the old clock; for example, HOUR gives skeleton Hm on a 24-hour
            // device.
            val hour = if (DateFormat.is24HourFormat(context)) "Hm" else "hm"
            return DateFormatter(when (format) {
                Format.DATE -> DateFormat.getBestDateTimePattern(locale, "ddMMyyyy")
                Format.DATE_WEEKDAY_EXT -> DateFormat.getBestDateTimePattern(locale, "EEEEdMMMM")
                Format.DAY_AND_TIME -> DateFormat.getBestDateTimePattern(locale, "dMMM$hour")
                Format.HOUR -> DateFormat.getBestDateTimePattern(locale, hour)
            })
        }
    }
}
