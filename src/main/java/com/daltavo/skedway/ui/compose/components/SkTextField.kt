/*
 * Renders a single-line outlined text input in the app's grey and fire-opal colours and Manrope
 * font, with an optional error line beneath it. The caller owns the text: the field keeps a local
 * copy of the passed value, and each accepted edit is stored locally and then passed to
 * updatedValue. A non-null errorMessage resource id drives the error border, the label colour and
 * the message shown under the field. Optional flags cap input at four characters, mask the text,
 * or request upper-case capitalization.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * errorMessage is a string resource id, not display text; it is resolved with stringResource at
 * the bottom.
 */
@Composable
fun SkTextField(
    modifier: Modifier = Modifier,
    value: String,
    updatedValue: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions = KeyboardActions(),
    errorMessage: Int? = null,
    showPassIcon: Boolean = false,
    readOnly: Boolean = false,
    pinField: Boolean = false,
    enabled: Boolean = true,
    allCaps: Boolean = false
) {
    // Keyed on value, so the local copy is recreated whenever the caller passes a different
    // string; between such changes it holds what the user typed.
    var inputValue by remember(value) {
        mutableStateOf(value)
    }
    // Remembered without a key, so it reads showPassIcon only on first composition; when
    // showPassIcon is true, visible starts false and the text is drawn as '*' characters.
    var visible by remember {
        mutableStateOf(!showPassIcon)
    }
    // PIN fields accept at most 4 characters
    val pinLength = if (pinField) 4 else Int.MAX_VALUE

    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        // allCaps asks the soft keyboard for Characters capitalization, otherwise Sentences; this
        // is only a keyboard hint and does not change the stored text.
        val keyboardOptions = KeyboardOptions(
            capitalization = if (allCaps) KeyboardCapitalization.Characters else KeyboardCapitalization.Sentences,
            keyboardType = keyboardType,
            imeAction = imeAction
        )

        val textFieldTheme: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = greyDark,
            unfocusedBorderColor = greyDark,
            errorBorderColor = fireOpalDark,
            focusedLabelColor = greyDark,
            unfocusedLabelColor = greyDark,
            cursorColor = greyDark
        )

        val textStyle = TextStyle(
            color = greyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            lineHeight = 23.sp
        )


        // An edit longer than pinLength is dropped whole, not trimmed: with pinField, going from
        // "123" to "1234" is accepted, but pasting "12345" keeps the previous text and
        // updatedValue is not called.
        OutlinedTextField(
            value = inputValue,
            onValueChange = {
                if (it.length <= pinLength) {
                    // Set before the callback so the field shows the new text even if the caller
                    // does not pass it back in.
                    inputValue = it
                    updatedValue.invoke(it)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = {
                Text(
                    text = label,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    color = if (errorMessage != null) fireOpalDark else greyDark,
                )
            },
            isError = errorMessage != null,
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation('*'),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = textFieldTheme
        )
        // Same null check as isError, so the message appears exactly when the field is in its
        // error state.
        if (errorMessage != null) {
            Text(
                text = stringResource(id = errorMessage),
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                color = fireOpalDark
            )
        }
    }
}
