/*
 * Singleton (Int) -> Unit callback that ignores its argument and does nothing.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkDropdownMenuSkDropdownMenuPreviewClosure : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
