/*
 * String and date helpers for UI labels. Text is parsed to Date or Calendar with SimpleDateFormat,
 * and day labels are built as Today, Tomorrow or a formatted date with a capital first letter. The
 * file also parses hex colors, validates email and shortens names to a first and last name or to
 * initials. The composable helpers read string resources, so they run only inside composition.
 */
package com.daltavo.skedway.app.extension

import android.text.format.DateUtils
import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import com.daltavo.skedway.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.toDate(currentPattern: String = "yyyy-MM-d HH:mm:ss"): Date? {
    val sdf = SimpleDateFormat(currentPattern, Locale.getDefault())
    // SimpleDateFormat.parse throws ParseException for text that does not match the pattern.
    return sdf.parse(this)
}

fun String.toCalendar(
    currentPattern: String = "yyyy-MM-d HH:mm:ss",
    timeZone: String = "GMT"
): Calendar {
    val sdf = SimpleDateFormat(currentPattern, Locale.getDefault())
    // The text is read in the given zone, GMT by default, and not in the device zone.
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    return Calendar.getInstance().also { calendar ->
        try {
            // On ParseException the calendar keeps the current instant, so bad input reads as now.
            calendar.time = sdf.parse(this) as Date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

@Composable
fun String.getLabelDay(formatDate: FormatDate): String =
    this.toCalendar()
        ?.time
        ?.let { originalDate ->
            when {
                DateUtils.isToday(originalDate.time) -> stringResource(id = R.string.Today)

                // When subtracting one day lands on today, the date is tomorrow.
                DateUtils.isToday(originalDate.time - DateUtils.DAY_IN_MILLIS) -> stringResource(id = R.string.Tomorrow)

                else -> originalDate.format(formatDate).let { formattedLabel ->
                    if (formattedLabel.isNotEmpty()) {
                        // Only the first character is uppercased, and an empty result is returned
                        // as is.
                        formattedLabel[0].toString().uppercase() + formattedLabel.substring(1)
                    } else {
                        formattedLabel
                    }
                }
            }
        }.orEmpty()

fun String.toColor(): Color =
    Color(android.graphics.Color.parseColor(this))

@JvmName("colorFromHex")
fun String.getFromHex(): Color = toColor()

/**
 * All eight ARGB hex digits are written. Opaque red becomes "#FFFF0000".
 */
fun Color.toHexString(): String = "#%08X".format(toArgb())

fun String.getNameAndLastName(): String {
    val nameSplit = this.split(" ")
    val name = nameSplit[0]
    val lastName = nameSplit[nameSplit.size - 1]

    // "Ana Maria Lopez" becomes "Ana Lopez". A single word gives the name followed by a space.
    return name + " " + if (lastName == name) "" else lastName
}

fun String.initials(): String {
    return runCatching {
        // The return leaves initials directly, because runCatching is inline.
        if (this.isBlank()) return ""
        val cleaned = this.trim()
        val parts = cleaned.split(Regex("\\s+"))
            .filter { it.length > 2 }

        val letters = parts
            .mapNotNull { it.firstOrNull()?.uppercase() }

        val initials = when {
            letters.isEmpty() -> {
                // When every word is short, as in "Al", the first character of the trimmed text is
                // used, which gives "A".
                cleaned.firstOrNull()?.uppercase() ?: ""
            }
            letters.size == 1 -> {
                letters[0]
            }
            else -> {
                "${letters[0]}${letters[1]}"
            }
        }

        initials.take(2)
    }.onFailure {
        // On any exception the message is printed and the result is an empty string.
        println(it.message)
    }.getOrDefault("")
}

val String.fromHex get() = Color(android.graphics.Color.parseColor(this))

@Composable
fun setOnlyDay(date: String?) =
    date?.toDate("yyyy-MM-dd")?.formatToUtc(FormatDate.OnlyDay.value).orEmpty()

@Composable
fun setDateLabel(date: String?): String{
    // A null date falls back to now, so it is labeled Today.
    val fecha = date?.toDate(FormatDate.dateSave.value) ?: Date()
    val fechaCalendar = Calendar.getInstance()
    fechaCalendar.time = fecha

    val today = Calendar.getInstance()
    // Only the calendar day is compared in the default time zone, and the time of day is ignored.
    val label = if (
        fechaCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        fechaCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
        fechaCalendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    ) {
        stringResource(id = R.string.Today)
    } else {
        val dayText = date?.toDate(FormatDate.dateSave.value)
            ?.formatToUtc(FormatDate.AbbreviatedDay.value)
        val firstCharCap = dayText?.substring(0, 1)?.uppercase()
        val remainingText = dayText?.substring(1)
        (firstCharCap + remainingText).let {
            // A trailing period from the abbreviated day is removed, so "lun." becomes "Lun".
            if (it.isNotEmpty() && it.last() == '.') {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        }
    }
    return label
}
