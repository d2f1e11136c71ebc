/*
 * Failure callback for loading suggestions: stores the API error in the suggestions UI state and
 * stops loading.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetSuggestionsClosure1x2(
    private val viewModel: HomeViewModel
) : suspend (BaseApiError) -> Unit {

    override suspend fun invoke(e: BaseApiError) {
        viewModel._suggestionsUiState.update {
            // Keeps the old suggestionsList and forces visibility on, even with no suggestions.
            it.copy(
                isLoading = false,
                error = e,
                isSuggestionsVisible = true
            )
        }
    }
}
