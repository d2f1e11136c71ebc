/*
 * Handles a successful group-list response by storing the groups in the attendance UI state,
 * marking the user as checked before and ending group loading.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.GroupListResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetGroupsClosure1x1(private val model: HomeViewModel) :
    suspend (GroupListResponse) -> Unit {
    override suspend fun invoke(response: GroupListResponse) {
        model._attendanceSummaryUiState.update {
            it.copy(
                groups = response.data ?: emptyList(),
                isuserCheckedBefore = true,
                isLoadingGroup = false
            )
        }
    }
}
