/*
 * Resolves a checkout confirmation. When confirmed, it starts checkout for the stored request;
 * otherwise it cancels by clearing requestedCheckout in the UI state.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class CheckInCenterViewModelConfirmCheckOutClosure(
    private val confirm: Boolean,
    private val viewModel: CheckInCenterViewModel,
    private val request: CheckOutRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (confirm) {
            // This branch does not itself change requestedCheckout.
            viewModel.checkout(request)
        } else {
            viewModel._uiState.update {
                it.copy(
                    requestedCheckout = null
                )
            }
        }
    }
}
