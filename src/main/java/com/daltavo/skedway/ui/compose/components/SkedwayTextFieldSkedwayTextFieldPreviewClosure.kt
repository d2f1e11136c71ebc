/*
 * Takes a String and discards it, doing nothing else when invoked.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkedwayTextFieldSkedwayTextFieldPreviewClosure : (String) -> Unit {
    override fun invoke(it: String) {}
}
