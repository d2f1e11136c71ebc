/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewSchedulingTodayViewClosure4 : () -> Unit {
    override fun invoke() = Unit
}
