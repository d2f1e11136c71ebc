/*
 * Marks today's scheduling as refreshing on the home state, then runs the refresh callback.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.newapp.features.home.HomeUiState

internal class SchedulingTodayViewSchedulingTodayViewClosure6x1x3(
    private val uiState: HomeUiState,
    private val onRefreshSchedulingToday: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Set first, so the flag already reads true while the callback runs.
        uiState.schedulingTodayIsRefreshing = true
        onRefreshSchedulingToday()
    }
}
