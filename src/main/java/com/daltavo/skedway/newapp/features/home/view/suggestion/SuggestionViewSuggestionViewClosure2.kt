/*
 * A no-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

internal object SuggestionViewSuggestionViewClosure2 : () -> Unit {
    override fun invoke() = Unit
}
