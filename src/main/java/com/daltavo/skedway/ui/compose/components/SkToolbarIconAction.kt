/*
 * A private callback object that takes no arguments and does nothing.
 */
package com.daltavo.skedway.ui.compose.components

private object SkToolbarIconAction : () -> Unit {

    override fun invoke() {}
}
