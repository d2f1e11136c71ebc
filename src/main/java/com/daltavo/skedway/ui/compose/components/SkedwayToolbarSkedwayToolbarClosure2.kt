/*
 * Another shared no-argument callback that does nothing and returns immediately.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkedwayToolbarSkedwayToolbarClosure2 : () -> Unit {
    override fun invoke() {}
}
