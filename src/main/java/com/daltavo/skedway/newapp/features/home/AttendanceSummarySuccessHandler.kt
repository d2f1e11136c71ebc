/*
 * Publishes a successful attendance-summary response into the view model's UI state, stopping the
 * loader, clearing any earlier error and attaching the summary setter.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal class AttendanceSummarySuccessHandler(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(response: BaseResponse<AttendanceSummary?>) {
        viewModel._attendanceSummaryUiState.update {
            // response.data may be null and is stored as-is, so the state can hold no summary even
            // on success.
            it.copy(
                isLoading = false,
                error = null,
                data = response.data,
                setter = AttendanceSummarySetter(viewModel)
            )
        }
        // The flag lives on a shared object, so this reset after the state update is seen by every
        // reader of RefreshHomeState.
        RefreshHomeState.refreshAttendance = false
    }
}
