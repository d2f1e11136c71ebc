/*
 * Pull-to-refresh handler that flags the refresh as pull-initiated in shared state, then reloads
 * today's scheduling.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState

internal class HomeScreenPullToRefresh(
    private val onRefreshSchedulingToday: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        RefreshHomeState.pullToRefreshHomeState = true
        onRefreshSchedulingToday()
    }

}
