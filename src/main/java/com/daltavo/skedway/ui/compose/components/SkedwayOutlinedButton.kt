/*
 * Draws a text-only button. It is an outlined Material button whose border and background are made
 * invisible, so only the styled label in textColor shows. Tapping it calls onAction.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun SkedwayOutlinedButton(
    text: String,
    textColor: Color = mintBlack,
    onAction: () -> Unit
) {
    // The zero-width transparent border and the transparent background and content colors hide the
    // button's chrome, while its click handling and layout stay in place.
    OutlinedButton(
        onClick = onAction,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent
        )
    ) {
        // The color passed here takes precedence over the button's transparent content color, so
        // the label is drawn in textColor, which defaults to mintBlack.
        Text(
            text = text,
            fontFamily = manropeFamily,
            lineHeight = 21.sp,
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            color = textColor
        )
    }
}

/**
 * The preview renders the button labelled Clear, with a no-op action and the default text color.
 */
@Preview
@Composable
private fun SkedwayOutlinedButtonPreview() {
    SkedwayOutlinedButton(
        "Clear",
        onAction = {}
    )
}
