/*
 * Renders a dropdown menu's body as one DropdownMenuItem per (id, label) pair, in list order. Each
 * item shows its label in grey Manrope text and gets a click handler built from the item and the
 * shared selection and expansion states.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * The MutableState fields are references, so writes made through them are seen by any other holder
 * of the same states.
 */
internal class SkDropdownMenuSkDropdownMenuClosure2x5(
    private val listItems: List<Pair<Int, String>>,
    private val selectedOptionId: MutableState<Int>,
    private val selectedOptionText: MutableState<String>,
    private val action: (Int) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        for (item in listItems) {
            // remember keyed on the item and the four captured values reuses one handler per item
            // across recompositions, rebuilding it only when a key changes.
            DropdownMenuItem(
                onClick = remember(selectedOptionId, item, selectedOptionText, action, expanded) {
                    SkDropdownMenuSkDropdownMenuClosure2x5x1x1x1(
                        item,
                        action,
                        selectedOptionId,
                        selectedOptionText,
                        expanded
                    )
                }
            ) {
                Text(
                    text = item.second,
                    color = greyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    lineHeight = 23.sp,
                )
            }
        }
    }
}
