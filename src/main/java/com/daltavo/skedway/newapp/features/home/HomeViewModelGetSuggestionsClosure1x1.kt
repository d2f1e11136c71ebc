/*
 * Success callback for suggestions: fills the suggestions UI state from the response and clears
 * the shared refreshSuggestion flag.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.SuggestionResponse
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetSuggestionsClosure1x1(
    private val viewModel: HomeViewModel
) : suspend (SuggestionResponse) -> Unit {

    override suspend fun invoke(response: SuggestionResponse) {
        viewModel._suggestionsUiState.update {
            // Null data gives an empty list, and the section is visible only for a non-empty list.
            it.copy(
                isLoading = false,
                error = null,
                suggestionsList = response.data ?: listOf(),
                isSuggestionsVisible = !response.data.isNullOrEmpty()
            )
        }
        // Reset only on success, since the failure callback leaves this flag unchanged.
        RefreshHomeState.refreshSuggestion = false
    }
}
