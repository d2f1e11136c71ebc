/*
 * Handles a failed group-list request: it ends group loading and clears the checked-before flag,
 * but stores no error and keeps the existing groups list.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetGroupsClosure1x2(private val model: HomeViewModel) :
    suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        model._attendanceSummaryUiState.update {
            it.copy(
                isuserCheckedBefore = false,
                isLoadingGroup = false
            )
        }
    }
}
