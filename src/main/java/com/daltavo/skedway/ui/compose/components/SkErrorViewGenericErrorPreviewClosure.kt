/*
 * Singleton no-argument callback that does nothing when it is invoked.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewGenericErrorPreviewClosure : () -> Unit {
    override fun invoke() {}
}
