/*
 * A Suggestion click callback that does nothing and returns Unit for any input.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import com.daltavo.skedway.newapp.features.home.model.Suggestion

internal object SuggestionViewSuggestionViewClosure : (Suggestion) -> Unit {
    override fun invoke(suggestion: Suggestion) = Unit
}
