/*
 * Handles a failed digital-ID request: loading ends, the error is stored and the badge token is
 * cleared, so no token from an earlier success remains in state.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetDigitalIdClosure1x3(private val model: HomeViewModel) :
    suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        model._uiState.update {
            it.copy(
                isLoadingDigitalId = false,
                digitalIdError = e,
                badgeToken = null
            )
        }
    }
}
