/*
 * Shared Suggestion click handler that ignores its argument and returns Unit.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.home.model.Suggestion

internal object IgnoreSuggestionClick : (Suggestion) -> Unit {
    override fun invoke(suggestion: Suggestion) = Unit
}
