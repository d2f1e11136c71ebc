/*
 * Maps each weekday, starting with Sunday, to the string resource holding its name.
 */
package com.daltavo.skedway.model.entity.wizard

import com.daltavo.skedway.R

enum class WizardWeekday(val day: Int) {
    Sunday(R.string.sunday), Monday(R.string.monday), Tuesday(R.string.tuesday),
    Wednesday(R.string.wednesday), Thursday(R.string.thursday), Friday(R.string.friday), Saturday(
        R.string.saturday
    )
}
