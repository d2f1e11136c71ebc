/*
 * Handles a successful check-out response. It shows a done-icon message on the item, marks home
 * scheduling for refresh, then reloads the happening-now list after two seconds.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningMessage
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelCheckoutClosure1x2(
    private val viewModel: CheckInCenterViewModel,
    private val request: CheckOutRequest
) : suspend (CheckOutResponse) -> Unit {
    override suspend fun invoke(response: CheckOutResponse) {
        viewModel._uiState.update {
            it.copy(
                onItemMessage = HappeningMessage(
                    items = listOf(request.schedulingId),
                    icon = R.drawable.ic_checkin_done,
                    message = response.message
                ),
                doingCheckIn = false
            )
        }

        RefreshHomeState.refreshHomeScheduling = true
        delay(2_000)
        viewModel.getHappening()
    }
}
