/*
 * No-op callback that takes a String and discards it unread.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal object SchedulingTodayViewStringCallback : (String) -> Unit {
    override fun invoke(it: String) {}
}
