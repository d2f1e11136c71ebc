/*
 * Draws a single-line search input on a rounded card background, along with a design-time preview
 * of it. The composable keeps no text state of its own. The caller supplies the current text
 * through value and receives each keystroke through updatedValue, so typed text appears only once
 * the caller stores the new string and recomposes with it. Text, placeholder and cursor share one
 * color and font, and the keyboard shows a Search action key.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.skedwayGradient
import com.daltavo.skedway.ui.compose.theme.cardColor
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * Callers must hoist the text. A constant value paired with a callback that ignores its argument
 * leaves the field frozen at that value, as in the preview below. The modifier parameter is
 * applied to the outer card, not to the inner text field.
 */
@Composable
fun SkedwaySearchField(
    modifier: Modifier = Modifier,
    value: String,
    updatedValue: (String) -> Unit,
    placeholderText: String
) {
    // The card supplies the 8dp rounded background, and the inner field uses the same 8dp shape so
    // their corners line up.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = cardColor,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Edits are forwarded unchanged to updatedValue. singleLine keeps Enter from inserting
        // line breaks, and the transparent focused and unfocused border colors leave the card
        // background as the only visible edge.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            value = value,
            onValueChange = { updatedValue(it) },
            textStyle = TextStyle(
                color = greenCadet400,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 23.sp
            ),
            placeholder = {
                Text(
                    text = placeholderText,
                    color = greenCadet400,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_oval),
                    contentDescription = "Search icon"
                )
            },
            isError = false,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = greenCadet400,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = fireOpalDark,
                focusedLabelColor = greenCadet400,
                unfocusedLabelColor = greenCadet400
            )
        )
    }
}

/**
 * Renders the field with empty text, so the placeholder and search icon are what appear.
 */
@Preview
@Composable
private fun SkedwayTextFieldPreview() {
    // Places the card on the app gradient with 16dp of inset, so its background color is seen
    // against that gradient.
    Box(modifier = Modifier
        .skedwayGradient()
        .padding(16.dp)
    ) {
        SkedwaySearchField(
            value = "",
            updatedValue = {},
            placeholderText = "Nome ou e-mail"
        )
    }
}
