/*
 * Immutable snapshot of the suggestions UI: a loading flag, an optional API error, a suggestion
 * list that defaults to empty, and a visibility flag, changed through copy().
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class SuggestionUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val suggestions: List<Suggestion> = emptyList(),
    val showSuggestions: Boolean = false
)
