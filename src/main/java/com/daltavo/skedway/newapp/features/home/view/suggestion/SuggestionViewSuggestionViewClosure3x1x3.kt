/*
 * Fills a lazy row with one SuggestionItemView per suggestion in the captured SuggestionUiState.
 * Each item gets the captured Context and a callback that forwards the clicked Suggestion. An
 * empty list adds no items.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState

internal class SuggestionViewSuggestionViewClosure3x1x3(
    private val uiState: SuggestionUiState,
    private val context: Context,
    private val onSuggestionClick: (Suggestion) -> Unit,
    private val dirtyFlags: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val suggestions = uiState.suggestions
        // These copies into locals let the item lambda capture only the values it needs, rather
        // than this instance.
        val context = context
        val onSuggestionClick = onSuggestionClick
        lazyRow.items(suggestions) { suggestion ->
            SuggestionItemView(
                context = context,
                suggestion = suggestion,
                onSuggestionClick = { onSuggestionClick(it) },
            )
        }
    }
}
