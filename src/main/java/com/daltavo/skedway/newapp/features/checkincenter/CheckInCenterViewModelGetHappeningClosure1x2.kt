/*
 * Handles a failed happening-now load by ending loading and refreshing and storing the error in
 * onError, leaving the current happeningNow list unchanged.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelGetHappeningClosure1x2(
    private val viewModel: CheckInCenterViewModel
) : suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        viewModel._uiState.update {
            it.copy(onLoading = false, onError = e, isRefreshing = false)
        }
    }
}
