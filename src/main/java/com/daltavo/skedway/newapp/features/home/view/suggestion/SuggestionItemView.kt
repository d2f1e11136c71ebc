/*
 * Renders the home suggestion cards. suggestionItems builds
 * SuggestionViewSuggestionViewClosure3x1x3 from its arguments and applies it to the LazyListScope
 * receiver, and SuggestionItemView draws one suggestion as a fixed-width card whose HTML text is
 * parsed here and shown through an Android view.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState
import com.daltavo.skedway.ui.compose.theme.simpleWhite

// The suggestion cards of the row (SuggestionViewSuggestionViewClosure3x1x3)
fun suggestionItems(
    uiState: SuggestionUiState,
    context: Context,
    onSuggestionClick: (Suggestion) -> Unit,
): LazyListScope.() -> Unit = { SuggestionViewSuggestionViewClosure3x1x3(uiState, context, onSuggestionClick, 0)(this) }

// A suggestion: its HTML text in a MaterialTextView (SuggestionItemView closures); a click books it
@Composable
fun SuggestionItemView(context: Context, suggestion: Suggestion, onSuggestionClick: (Suggestion) -> Unit) {
    // Parsed on every recomposition; a null text becomes an empty Spanned, and compact mode
    // separates block elements with a single newline.
    val spanned = HtmlCompat.fromHtml(suggestion.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    // clickable comes before padding, so the 16dp inset is part of the tap area.
    Column(
        modifier = Modifier
            .width(240.dp)
            .background(simpleWhite, RoundedCornerShape(16.dp))
            .clickable { onSuggestionClick(suggestion) }
            .padding(16.dp)
    ) {
        // The factory builds the view once; new text reaches it only through update, whose lambda
        // is rebuilt with the current spanned and context on each recomposition.
        AndroidView(
            factory = SuggestionItemViewSuggestionItemViewClosure2x2x1x2x1,
            update = SuggestionItemViewSuggestionItemViewClosure2x2x1x2x2(spanned, context)
        )
    }
}
