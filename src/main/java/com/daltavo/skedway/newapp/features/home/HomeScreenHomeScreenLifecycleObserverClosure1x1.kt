/*
 * Suspending block that reads three RefreshHomeState flags when run and calls the matching refresh
 * callback for each true flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.CoroutineScope

// Runs the refresh callbacks whose flags are set in RefreshHomeState.
internal class HomeScreenHomeScreenLifecycleObserverClosure1x1(
    private val onRefreshSchedulingToday: () -> Unit,
    private val onRefreshAttendanceSummary: () -> Unit,
    private val onRefreshSuggestion: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The checks are independent, so zero to three callbacks run, in scheduling, attendance,
        // suggestion order; flags are only read here, never reset.
        if (RefreshHomeState.refreshHomeScheduling) { onRefreshSchedulingToday() }
        if (RefreshHomeState.refreshAttendance) { onRefreshAttendanceSummary() }
        if (RefreshHomeState.refreshSuggestion) { onRefreshSuggestion() }
    }
}
