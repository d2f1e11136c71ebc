package com.daltavo.skedway.app.extension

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
