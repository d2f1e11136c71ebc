/*
 * A do-nothing (Int) -> Unit object; the option id passed in is ignored.
 */
package com.daltavo.skedway.ui.compose.components

object SkDropdownMenuPreviewAction :
    (Int) -> Unit {
    override fun invoke(optionId: Int) {}
}
