/*
 * Handles a successful digital-ID response by ending its loading state, clearing any earlier error
 * and storing the badge token in the home UI state.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.DigitalIdResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetDigitalIdClosure1x2(private val model: HomeViewModel) :
    suspend (DigitalIdResponse) -> Unit {
    override suspend fun invoke(response: DigitalIdResponse) {
        model._uiState.update {
            it.copy(
                isLoadingDigitalId = false,
                digitalIdError = null,
                badgeToken = response.data?.badgeToken
            )
        }
    }
}
