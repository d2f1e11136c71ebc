/*
 * Records a failed attendance-summary request in the view model's UI state, stopping the loader,
 * keeping the error, and attaching a setter that later updates the fetched flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class AttendanceSummaryErrorHandler(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(e: BaseApiError) {
        viewModel._attendanceSummaryUiState.update {
            it.copy(
                isLoading = false,
                error = e,
                setter = AttendanceSummaryErrorSetter(viewModel)
            )
        }
    }
}
