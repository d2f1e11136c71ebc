/*
 * Renders a labelled, read-only dropdown that shows one option from a list of id and text pairs,
 * and lists every pair's text in a menu when opened. Three remembered states drive it: whether the
 * menu is open, the text shown in the field, and an option id. The box flips the open state and
 * dismissal clears it. Each item's click handler comes from DropdownMenuItemClick, built from its
 * pair, the caller's action and all three states.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SkDropdownMenu(
    modifier: Modifier = Modifier,
    label: String,
    selectedItem: Int,
    listItems: List<Pair<Int, String>>,
    action: (selectedItem: Int) -> Unit,
) {

    // Starts closed on first composition and survives recomposition; onExpandedChange inverts it
    // and ignores the value the box passes in.
    val expanded = remember { mutableStateOf(false) }
    // Shows the text of the item matching selectedItem, or the first item's text if none matches
    val selectedOptionText = remember(selectedItem) {
        // Recomputed only when selectedItem changes, not when listItems changes. An empty list
        // makes first() throw NoSuchElementException. In the preview, id 0 matches nothing, so the
        // field shows "Motocicleta".
        val selectedIndex = listItems.find { p -> selectedItem == p.first } ?: listItems.first()
        mutableStateOf(selectedIndex.second)
    }
    // Remembered without a key, so it starts as the first pair's id whatever selectedItem is, and
    // a new selectedItem does not reset it.
    val selectedOptionId = remember { mutableStateOf(listItems.first().first) }
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        }
    ) {

        // readOnly with an empty onValueChange means the shown text changes only through
        // selectedOptionText, never by typing.
        OutlinedTextField(
            value = selectedOptionText.value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            textStyle = TextStyle(
                color = greyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                lineHeight = 23.sp,
            ),
            label = { Text(text = label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = greyDark,
                unfocusedBorderColor = greyDark,
                errorBorderColor = fireOpalDark,
                focusedLabelColor = greyDark,
                unfocusedLabelColor = greyDark,
                cursorColor = greyDark,
            )
        )

        // Dismissing sets expanded to false directly instead of toggling it, so the menu cannot
        // reopen by dismissal.
        ExposedDropdownMenu(expanded = expanded.value,
            onDismissRequest = { expanded.value = false }) {
            // One row per pair, in list order; duplicate pairs give duplicate rows.
            listItems.forEach { selectionOption ->
                DropdownMenuItem(
                    onClick = DropdownMenuItemClick(
                        selectionOption,
                        action,
                        selectedOptionId,
                        selectedOptionText,
                        expanded
                    )
                ) {
                    Text(text = selectionOption.second)
                }
            }
        }
    }
}

@Composable
@Preview(showSystemUi = true)
fun SkDropdownMenuPreview() {
    SkDropdownMenu(
        label = "Marca",
        selectedItem = 0,
        listItems = listOf(Pair(1, "Motocicleta")),
        action = {}
    )
}
