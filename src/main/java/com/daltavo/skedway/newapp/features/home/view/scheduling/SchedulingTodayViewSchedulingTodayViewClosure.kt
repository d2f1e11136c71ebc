/*
 * A shared no-op callback that takes an Int and ignores it.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewSchedulingTodayViewClosure : (Int) -> Unit {
    override fun invoke(i: Int) = Unit
}
