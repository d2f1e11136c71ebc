/*
 * Reads optional fields from an android.util.JsonReader: each reader consumes a JSON null and
 * returns null, or else reads the token. The date, time and zone readers build on readString, and
 * blank strings also give null.
 */
package com.daltavo.skedway.utils

import android.util.JsonReader
import android.util.JsonToken
import com.daltavo.skedway.Constants
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Null-safe readers for the legacy server's JSON; its dates are `yyyy-MM-dd HH:mm:ss` in UTC. */
object JsonUtils {

    /**
     * The null token is consumed so that the reader advances either way; a non-null token is left
     * for the caller to read.
     */
    private fun nullOr(reader: JsonReader): Boolean =
        (reader.peek() == JsonToken.NULL).also { if (it) reader.nextNull() }

    fun readString(reader: JsonReader): String? = if (nullOr(reader)) null else reader.nextString()

    fun readInt(reader: JsonReader): Int? = if (nullOr(reader)) null else reader.nextInt()

    fun readDouble(reader: JsonReader): Double? = if (nullOr(reader)) null else reader.nextDouble()

    fun readTimestamp(reader: JsonReader): Date? = readString(reader)?.takeIf { it.isNotBlank() }?.let {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = Constants.UTC }.parse(it)
    }

    /**
     * The calendar uses the device's default zone; only the instant comes from the UTC string.
     */
    fun readCalendar(reader: JsonReader): Calendar? =
        readTimestamp(reader)?.let { date -> Calendar.getInstance().apply { time = date } }

    /**
     * A five-character value such as 09:30 gets :00 appended, because Time.valueOf needs hh:mm:ss.
     */
    fun readTime(reader: JsonReader): Time? = readString(reader)?.takeIf { it.isNotBlank() }?.let { Time.valueOf(if (it.length == 5) "$it:00" else it) }

    fun readTimeZone(reader: JsonReader): TimeZone? =
        readString(reader)?.takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it) }
}
