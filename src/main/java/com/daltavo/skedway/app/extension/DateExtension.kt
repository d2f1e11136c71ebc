/*
 * Turns Date values into strings with SimpleDateFormat patterns from FormatDate, always in the
 * device's default locale. format uses the default time zone unless one is passed, while
 * formatToUtc always uses UTC. The getLabelHour variants pick the 24-hour or 12-hour pattern from
 * the system clock setting.
 */
package com.daltavo.skedway.app.extension

import android.content.Context
import android.text.format.DateFormat

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.format(mask: FormatDate, timeZone: TimeZone? = null): String {
    val formatter = SimpleDateFormat(mask.value, Locale.getDefault())
    // With no zone passed, the formatter keeps the JVM default zone.
    timeZone?.run {
        formatter.timeZone = this
    }
    return formatter.format(this)
}

/**
 * The default DateRequest pattern prints a literal Z, which matches only because the zone is
 * forced to UTC here.
 */
fun Date.formatToUtc(pattern: String = FormatDate.DateRequest.value): String {
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC");
    return formatter.format(this)
}

/**
 * Reads the context from the composition, so it can only be called from composable code; a null
 * date yields an empty string. For example, 21:30 becomes "21:30" with hour24 or "09:30 PM" with
 * hour12 in an English locale.
 */
@Composable
fun getLabelHour(date: Date?) =
    date?.format(
        if (DateFormat.is24HourFormat(LocalContext.current)) FormatDate.hour24
        else FormatDate.hour12
    ).orEmpty()

@Composable
@JvmName("getLabelHourOf")
fun Date?.getLabelHour() = getLabelHour(this)

/**
 * Variant for callers outside composition that hold a Context; the receiver is non-null, so no
 * empty-string fallback is needed.
 */
fun Date.getLabelHour(context: Context) =
    format(
        if (DateFormat.is24HourFormat(context)) FormatDate.hour24
        else FormatDate.hour12
    )
