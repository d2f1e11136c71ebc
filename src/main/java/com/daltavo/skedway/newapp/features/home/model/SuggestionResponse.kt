/*
 * Wraps a suggestion list that defaults to null, not to empty.
 */
package com.daltavo.skedway.newapp.features.home.model

data class SuggestionResponse(
    val data: List<Suggestion>? = null
)
