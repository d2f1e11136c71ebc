/*
 * Ends groups loading in the attendance summary state after a failed groups request.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError

import kotlinx.coroutines.flow.update

fun HomeViewModel.onGroupsFailed(e: BaseApiError) {
    _attendanceSummaryUiState.update {
        // Sets firstSuccessGroups back to false, even if an earlier load succeeded.
        it.copy(
            loadingGroups = false,
            firstSuccessGroups = false)
    }
}
