/*
 * A stateless no-op function object: calling it does nothing and returns.
 */
package com.daltavo.skedway.ui.compose.components

object ApiErrorPreviewAction : () -> Unit {
    override fun invoke() {}
}
