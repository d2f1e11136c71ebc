/*
 * Singleton no-argument callback; invoke returns at once with no effect.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewNoSuggestionsErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
