/*
 * Pairs each check-in filter option's string resource with a Boolean check-in value.
 */
package com.daltavo.skedway.newapp.features.reservations.model

import com.daltavo.skedway.R

enum class FilterType(val text: Int, val checkIn: Boolean) {
    CheckInDone(R.string.check_in_done, true), CheckInNotDone(
        R.string.check_in_not_done, false
    )
}
