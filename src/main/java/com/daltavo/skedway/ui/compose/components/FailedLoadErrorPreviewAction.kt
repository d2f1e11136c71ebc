/*
 * A do-nothing () -> Unit object that can stand wherever such a callback is required.
 */
package com.daltavo.skedway.ui.compose.components

object FailedLoadErrorPreviewAction: () -> Unit {
    override fun invoke() {}
}
