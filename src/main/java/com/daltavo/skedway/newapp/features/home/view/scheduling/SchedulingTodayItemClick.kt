/*
 * Wraps an index callback in an object so it can be remembered once and called later with a row's
 * index.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

internal class SchedulingTodayItemClick(
    private val onSchedulingTodayItemClick: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSchedulingTodayItemClick(index)
    }
}
