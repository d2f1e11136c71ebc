/*
 * Records a failed suggestions request in the suggestions UI state: it stores the error, stops
 * loading and sets requiresActivation to true.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class GetSuggestionsFailure(private val viewModel: HomeViewModel): suspend (BaseApiError) -> Unit {
    override suspend fun invoke(e: BaseApiError) {
        viewModel._suggestionsUiState.update {
            it.copy(
                showSuggestionError = e,
                isLoading = false,
                requiresActivation = true
            )
        }
    }
}
