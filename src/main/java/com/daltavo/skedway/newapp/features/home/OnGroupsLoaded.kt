/*
 * Stores a loaded group list in the attendance summary UI state and ends groups loading.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.GroupListResponse

import kotlinx.coroutines.flow.update

fun HomeViewModel.onGroupsLoaded(response: GroupListResponse) {
    _attendanceSummaryUiState.update {
        // A null data list becomes an empty list, so groups is never set to null here.
        it.copy(
            loadingGroups = false,
            groups = (response.data ?: listOf()),
            firstSuccessGroups = true)
    }
}
