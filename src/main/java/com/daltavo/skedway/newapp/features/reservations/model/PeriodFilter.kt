/*
 * Lists period filter choices, each pairing a string resource with a day count from 7 to 90.
 */
package com.daltavo.skedway.newapp.features.reservations.model

import com.daltavo.skedway.R

enum class PeriodFilter(val text: Int, val days: Int) {
    SevenDays(R.string.seven_days, 7),
    FifteenDays(R.string.fifteen_days, 15),
    ThirtyDays(R.string.thirty_days, 30),
    SixtyDays(R.string.sixty_days, 60),
    NinetyDays(R.string.ninety_days, 90)
}
