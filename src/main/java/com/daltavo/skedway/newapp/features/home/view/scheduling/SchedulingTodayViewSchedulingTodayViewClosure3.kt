/*
 * A shared no-op callback that takes an SkType value and does nothing.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.model.entity.SkType

internal object SchedulingTodayViewSchedulingTodayViewClosure3 : (SkType) -> Unit {
    override fun invoke(it: SkType) = Unit
}
