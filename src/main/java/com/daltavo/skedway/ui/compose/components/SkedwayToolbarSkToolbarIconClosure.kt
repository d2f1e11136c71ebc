/*
 * One shared object callback that takes no arguments and does nothing.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkedwayToolbarSkToolbarIconClosure : () -> Unit {
    override fun invoke() {}
}
