/*
 * A private string callback object that ignores its argument and does nothing.
 */
package com.daltavo.skedway.ui.compose.components

private object SkedwayTextFieldPreviewHandler : (String) -> Unit {

    override fun invoke(it: String) {}
}
