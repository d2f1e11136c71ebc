/*
 * Applies a successful suggestions response to the suggestions UI state, then clears the shared
 * refreshSuggestion flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.SuggestionResponse
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.flow.update

internal class GetSuggestionsSuccess(private val viewModel: HomeViewModel): suspend (SuggestionResponse) -> Unit{
    override suspend fun invoke(response: SuggestionResponse) {
        // A null data list becomes empty, and requiresActivation is true only when at least one
        // suggestion came back, so both null and an empty list give false.
        viewModel._suggestionsUiState.update {
            it.copy(
                showSuggestionError = null,
                suggestions = response.data ?: emptyList(),
                isLoading = false,
                requiresActivation = response.data.isNullOrEmpty().not(),
            )
        }
        RefreshHomeState.refreshSuggestion = false
    }
}
