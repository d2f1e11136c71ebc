/*
 * Reloads only the home sections whose RefreshHomeState flags are set, checking scheduling,
 * attendance and suggestions in that order; it reads those flags without clearing them.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState

internal fun refreshHomeOnResume(
    onRefreshSchedulingToday: () -> Unit,
    onRefreshAttendanceSummary: () -> Unit,
    onRefreshSuggestion: () -> Unit,
) {
    if (RefreshHomeState.refreshHomeScheduling)  onRefreshSchedulingToday()
    if (RefreshHomeState.refreshAttendance)      onRefreshAttendanceSummary()
    if (RefreshHomeState.refreshSuggestion)      onRefreshSuggestion()
}
