/*
 * A singleton callback with an empty body; invoking it changes no state.
 */
package com.daltavo.skedway.ui.compose.components

object GenericErrorPreviewAction: () -> Unit {
    override fun invoke() {}
}
