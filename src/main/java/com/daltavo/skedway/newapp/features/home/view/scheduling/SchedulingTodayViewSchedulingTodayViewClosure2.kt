/*
 * A shared no-op callback that takes a String and discards it.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewSchedulingTodayViewClosure2 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
