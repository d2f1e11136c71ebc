/*
 * Singleton no-argument callback; calling invoke has no effect.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewConnectionErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
