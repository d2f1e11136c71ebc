/*
 * Renders a single-line input on a dark rounded background, with a leading icon, optional
 * show/hide masking and an optional error line below it. SkedwayTextField keeps a local copy of
 * the text. The copy is reset whenever the caller passes a different value. Each edit updates the
 * copy and is then forwarded to the caller's callback. A second local flag chooses between plain
 * text and asterisk masking; it is flipped by taps on the icons, which only respond when
 * showPassIcon is true. The preview draws an empty field with a network icon and a Next keyboard
 * action.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintRegular

@Composable
fun SkedwayTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    @DrawableRes leadingIcon: Int,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions = KeyboardActions(),
    @StringRes errorMessage: Int? = null,
    showPassIcon: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
) {
    // Keyed on value, so the state is recreated only when the caller supplies a different string.
    // Example: the caller keeps passing "ab" and the user types "abc"; the key is unchanged, so
    // the field still shows "abc". If the caller then passes "x", the state restarts at "x".
    var inputValue by remember(value) { mutableStateOf(value) }

    // The field starts unmasked (true) when showPassIcon is false, so ordinary fields never hide
    // text. Password fields start masked. This state is not keyed, so the choice survives changes
    // to value.
    var visiblePass by  remember { mutableStateOf(!showPassIcon) }

    // The caller's modifier always gets full width, and the background is applied only on the
    // Column below.
    val textFieldModifier = modifier
        .fillMaxWidth()
    // The Column paints its background with its own RoundedCornerShape of the same 8.dp radius, so
    // the two corners match.
    val textFieldShape = RoundedCornerShape(8.dp)

    Column(
        modifier = textFieldModifier
            .background(mintBlack, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each edit is stored locally before the caller is notified, so the field shows the new
        // text even if the caller does not feed it back.
        TextField(
            value = inputValue,
            onValueChange = {
                inputValue = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth().align(Alignment.CenterHorizontally),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = TextStyle(
                color = lilacLight,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 23.sp
            ),
            placeholder = {
                Text(
                    text = placeholderText,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 23.sp
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = showPassIcon) {
                        // The leading icon's clickable is disabled unless showPassIcon is true. So
                        // on password fields it flips masking just like the trailing icon, and
                        // elsewhere taps do nothing.
                        visiblePass = !visiblePass
                    }.size(18.dp),
                    tint = lilacLight
                )
            },
            trailingIcon = {
                if (showPassIcon) {
                    // The drawable reflects the current state: ic_visibility while the text is
                    // shown, ic_visibility_off while it is masked with '*'.
                    Icon(
                        painter = painterResource(
                            id = if (visiblePass) R.drawable.ic_visibility else R.drawable.ic_visibility_off
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // Flipping this flag recomposes the field, which swaps both the
                                // icon and the visualTransformation at once.
                                visiblePass = !visiblePass
                            },
                        tint = lilacLight
                    )
                }
            },
            isError = errorMessage != null,
            visualTransformation = if (visiblePass) VisualTransformation.None else PasswordVisualTransformation('*'),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = textFieldShape,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = lilacLight,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = fireOpalDark,
                focusedLabelColor = mintRegular,
                unfocusedLabelColor = mintRegular
            )
        )
        // A non-null errorMessage is a string resource id. It also sets isError above, so the
        // error border colour and this 12.sp line appear together.
        if (errorMessage != null) {
            Text(
                text = stringResource(errorMessage),
                color = fireOpalDark,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

/**
 * The preview passes only the required arguments, so it shows the default state: no error, no
 * masking toggle, editable and enabled.
 */
@Preview(showBackground = true)
@Composable
private fun SkedwayTextFieldPreview() {
    SkedwayTextField(
        value = "",
        onValueChange = {},
        placeholderText = "Digite a rede",
        leadingIcon = R.drawable.ic_network,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )
}
