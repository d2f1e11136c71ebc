/*
 * Pairs each workday length with a title resource and a slot count: Full is (24*60/30)/24 = 2 and
 * Half is (12*60/30)/24 = 1.
 */
package com.daltavo.skedway.model.entity.wizard

import com.daltavo.skedway.R

enum class WizardWorkday(val title: Int, val slot: Int) {
    Full(R.string.all_work_day, (24*60/30)/24),
    Half(R.string.half_work_day, (12*60/30)/24),
}
