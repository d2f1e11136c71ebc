/*
 * Singleton no-argument callback whose invoke performs no work at all.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewSimpleErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
