/*
 * Singleton no-argument callback whose invoke body is empty.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewFailedLoadErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
