/*
 * Renders a fixed-height notes input in the app's theme colors and font, plus a preview of it. The
 * field is controlled: it shows only the value passed in and reports each edit through
 * onValueChange, so the caller must store the new text and pass it back for typing to appear. The
 * Material container and indicator colors are made transparent, so the rounded translucent
 * background drawn by the modifier is the only visible surface.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.ui.compose.theme.textDisabledColor

/**
 * Keeping the default no-op onValueChange leaves the text fixed at value, and readOnly also blocks
 * edits while still letting the field take focus.
 */
@Composable
fun NoteTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholderText: String,
    readOnly: Boolean = false,
    onValueChange: (String) -> Unit = {}
) {
    // Since singleLine is not set, text wraps over several lines inside the fixed 100dp height,
    // and the rounded background is drawn here because the container colors below are transparent.
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(
                color = simpleWhiteAlpha,
                shape = RoundedCornerShape(12.dp)
            ),
        value = value,
        readOnly = readOnly,
        onValueChange = onValueChange,
        textStyle = TextStyle(
            color = greenCadet400,
            fontSize = 16.sp,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp
        ),
        placeholder = {
            Text(
                text = placeholderText,
                color = textDisabledColor,
                fontSize = 16.sp,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = greenCadet,
            errorIndicatorColor = fireOpalDark,
            focusedLabelColor = greenCadet,
            unfocusedLabelColor = greenCadet
        )
    )
}

@Preview
@Composable
private fun NoteTextFieldPreview() {

    // Stacks the two visible states 16dp apart so both can be checked in one preview.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // An empty value makes the placeholder text show.
        NoteTextField(
            value = "",
            placeholderText = "Notes",
            onValueChange = {}
        )

        // A long value wraps inside the fixed height.
        NoteTextField(
            value = "Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
            placeholderText = "Notes",
            onValueChange = {}
        )
    }
}
