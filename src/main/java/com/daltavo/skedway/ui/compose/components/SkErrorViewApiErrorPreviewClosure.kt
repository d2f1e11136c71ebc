/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewApiErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
