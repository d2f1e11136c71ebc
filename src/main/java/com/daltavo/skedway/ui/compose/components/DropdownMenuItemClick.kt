/*
 * Handles a click on one dropdown option by storing its id and text in shared Compose state,
 * passing the id to the callback, then closing the menu.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.MutableState

internal class DropdownMenuItemClick(
    private val selectionOption: Pair<Int, String>,
    private val action: (selectedItem: Int) -> Unit,
    private val selectedOptionId: MutableState<Int>,
    private val selectedOptionText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        selectedOptionId.value = selectionOption.first
        selectedOptionText.value = selectionOption.second
        // The state was just set from this option, so the callback receives this option's id.
        action(selectedOptionId.value)
        expanded.value = false
    }
}
