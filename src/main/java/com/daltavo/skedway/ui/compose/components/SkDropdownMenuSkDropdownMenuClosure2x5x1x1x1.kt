/*
 * Runs as a no-argument callback that stores the chosen option's id and text in shared state,
 * passes the id to the given action, then closes the menu.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.MutableState

internal class SkDropdownMenuSkDropdownMenuClosure2x5x1x1x1(
    private val selectionOption: Pair<Int, String>,
    private val action: (Int) -> Unit,
    private val selectedOptionId: MutableState<Int>,
    private val selectedOptionText: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedOptionId.value = selectionOption.first
        selectedOptionText.value = selectionOption.second
        // Reads back the id stored just above, so the action receives selectionOption.first.
        action(selectedOptionId.value)
        expanded.value = false
    }
}
