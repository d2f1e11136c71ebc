/*
 * Handles a failed check-out as a suspend callback: it shows the error against the request's
 * scheduling id and clears the loading marker, then hides the message two seconds later.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningMessage
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelCheckoutClosure1x3(
    private val viewModel: CheckInCenterViewModel,
    private val request: CheckOutRequest
) : suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        viewModel._uiState.update {
            // A null error message is shown as an empty string.
            it.copy(
                onItemMessage = HappeningMessage(
                    items = listOf(request.schedulingId),
                    icon = R.drawable.ic_checkin_alert,
                    message = e.message ?: ""
                ),
                onItemLoading = null
            )
        }
        delay(2_000)
        // Only onItemMessage is reset, so other state changes made during the delay are kept.
        viewModel._uiState.update {
            it.copy(onItemMessage = null)
        }
    }
}
