/*
 * Handles a successful check-in response. It shows a done-icon message on every scheduling id the
 * response returns, flags home scheduling for refresh, then reloads the happening-now list through
 * the view model after a pause.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningMessage
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelCheckinClosure1x2(
    private val viewModel: CheckInCenterViewModel
) : suspend (CheckInResponse) -> Unit {
    override suspend fun invoke(response: CheckInResponse) {
        viewModel._uiState.update {
            it.copy(
                onItemMessage = HappeningMessage(
                    items = response.schedulingIds,
                    icon = R.drawable.ic_checkin_done,
                    message = response.message
                ),
                doingCheckIn = false
            )
        }
        RefreshHomeState.refreshHomeScheduling = true
        // Suspends two seconds before getHappening runs, so the message stays in state meanwhile.
        delay(2_000)
        viewModel.getHappening()
    }
}
