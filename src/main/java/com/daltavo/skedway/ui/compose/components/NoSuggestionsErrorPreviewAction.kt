/*
 * A no-argument function object that ignores every call and returns Unit.
 */
package com.daltavo.skedway.ui.compose.components

object NoSuggestionsErrorPreviewAction: () -> Unit {
    override fun invoke() {}
}
