/*
 * A parameterless function object whose invoke is empty, so calling it has no effect.
 */
package com.daltavo.skedway.ui.compose.components

object ConnectionErrorPreviewAction: () -> Unit {
    override fun invoke() {}
}
