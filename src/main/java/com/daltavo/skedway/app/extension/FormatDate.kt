/*
 * Collects the SimpleDateFormat patterns used by the date helpers into one enum, each constant
 * carrying its pattern string in value. It also adds Context helpers that choose between the
 * 12-hour and 24-hour patterns from the system clock setting.
 */
package com.daltavo.skedway.app.extension

import android.content.Context
import android.text.format.DateFormat

/**
 * Quoted letters such as 'T' and 'Z' are literal text, so DateRequest and DateFull print Z without
 * converting the zone, while timezoneMap's unquoted Z prints a numeric offset such as +0000.
 */
enum class FormatDate(val value: String) {
    hour12("hh:mm a"),
    hour24("HH:mm"),
    hourSave("HH:mm:ss"),
    date("EEEE, dd/MM/yyyy"),
    dateShort("dd MMM yy"),
    monthYear("MMMM yy"),
    abbreviatedDate("E, dd/MM/yy"),
    abbreviatedDayWithHour("E, HH:mm"),
    dateApi("yyyy-MM-dd HH:mm:ss"),
    dateWithoutDayOfWeek("dd/MM/yy"),
    dateSave("yyyy-MM-dd"),
    timezone("zzzz"),
    DateRequest("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    AbbreviatedDateWithDayOfWeek("dd/MM - EEEE"),
    OnlyDay("dd"),
    AbbreviatedDay("E"),
    timezoneMap("Z"),
    DateFull("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
}

// Moved here from ContextExtension.kt so that SkUtils does not depend on the screens that file opens.
fun Context.isSystem24HourFormat(): Boolean {
    return DateFormat.is24HourFormat(this)
}

/**
 * The choice follows the device setting, so 21:30 renders as "21:30" via hour24 or "09:30 PM" via
 * hour12.
 */
fun Context.getHourPattern(): FormatDate {
    return if (isSystem24HourFormat())
        FormatDate.hour24
    else FormatDate.hour12
}
