/*
 * No-op callback that takes a nullable Int and does nothing with it.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewIntCallback : (Int?) -> Unit {
    override fun invoke(integer: Int?) {}
}
