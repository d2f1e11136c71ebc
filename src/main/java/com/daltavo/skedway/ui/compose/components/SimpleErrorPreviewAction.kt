/*
 * A no-op () -> Unit singleton: invoke returns at once without side effects.
 */
package com.daltavo.skedway.ui.compose.components

object SimpleErrorPreviewAction : () -> Unit {
    override fun invoke() {}
}
