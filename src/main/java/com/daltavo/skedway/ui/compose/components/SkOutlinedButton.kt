/*
 * Renders a borderless, transparent outlined button whose label is looked up from a string
 * resource id, optionally preceded by an add-circle icon. Callers pass the click handler as the
 * trailing lambda, which onClick wraps and invokes on each click.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun SkOutlinedButton(
    @StringRes text: Int,
    textColor: Color = greenCadet,
    hasIcon: Boolean = false,
    action:() -> Unit) {
    // The zero-width transparent border and the transparent background leave only the label and
    // icon visible. Both set their own colours, so the transparent contentColor does not hide
    // them.
    OutlinedButton(
        onClick = { action() },
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent
        )
    ) {
        // The icon is always tinted greenCadet, regardless of textColor, so passing a custom
        // textColor changes only the label.
        if (hasIcon) {
            Icon(
                painterResource(id = R.drawable.ic_outline_add_circle_outline_24),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = greenCadet
            )
            // This is the Material icon-to-label gap, added only when the icon is shown.
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        }
        Text(
            text = stringResource(text),
            color = textColor,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            lineHeight = 21.sp,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp
        )
    }
}

@Preview
@Composable
private fun SkOutlinedButtonPreview() {
    // The preview uses the icon variant with an empty action.
    SkOutlinedButton(R.string.new_group, hasIcon =  true) {}
}
