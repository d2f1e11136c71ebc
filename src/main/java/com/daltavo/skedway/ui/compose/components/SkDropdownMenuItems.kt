/*
 * Turns a list of id/text pairs into dropdown menu rows, with one DropdownMenuItem per pair in
 * list order, each labelled by SkDropdownMenuItemLabel. The shared state holders and the action go
 * to dropdownItemClick, and its result becomes the row's click handler. An empty list draws no
 * rows.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SkDropdownMenuItems(
    private val listItems: List<Pair<Int, String>>,
    private val selectedOptionId: MutableState<Int>,
    private val selectedOptionText: MutableState<String>,
    private val action: (Int) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        listItems.forEach { item ->
            val onClick = remember(item, selectedOptionId, selectedOptionText, action, expanded) {
                dropdownItemClick(
                    item = item,
                    action = action,
                    selectedOptionId = selectedOptionId,
                    selectedOptionText = selectedOptionText,
                    expanded = expanded
                )
            }

            DropdownMenuItem(
                onClick = onClick,
                content = {
                    val skDropdownMenuItemLabel = SkDropdownMenuItemLabel(
                        selectionOption = item
                    )
                    skDropdownMenuItemLabel.invoke(this)
                }
            )
        }
    }
}
