/*
 * No-op callback with no arguments, and calling it has no effect.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewUnitCallback : () -> Unit {
    override fun invoke() {}
}
