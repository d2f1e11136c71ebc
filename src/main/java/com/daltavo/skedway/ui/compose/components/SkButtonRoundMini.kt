/*
 * Draws a full-width, dark rounded button whose label comes from a string resource and which can
 * swap that label for a small white spinner. The caller's modifier is applied first, then four dp
 * of vertical margin, content-height sizing and full width are chained after it.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * The shape parameter is a corner radius, and verticalPaddingValues becomes the button's content
 * padding on all four sides.
 */
@Composable
fun SkButtonRoundMini(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    showLoading: Boolean = false,
    shape: Dp = 10.dp,
    verticalPaddingValues: Dp = 0.dp,
    action: () -> Unit,
) {
    // The click lambda calls action each time, whatever showLoading is.
    Button(
        onClick = { action() }, modifier = modifier
            .padding(top = 4.dp, bottom = 4.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(shape),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = mintBlack,
            contentColor = simpleWhite,
        ),
        contentPadding = PaddingValues(verticalPaddingValues)
    ) {
        // The spinner is 20dp tall, but the text line is 40sp, so the button's height can change
        // when showLoading flips.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = simpleWhite,
                strokeWidth = 1.5.dp
            )
        } else {
            // The label is read from resources on every composition, so it follows the current
            // locale.
            Text(
                text = stringResource(id = text),
                fontSize = 14.sp,
                fontFamily = manropeFamily,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 40.sp,
            )
        }
    }
}

@Preview
@Composable
fun SkButtonRoundMiniPreview() {
    // The preview shows the idle state with a save label and a click handler that does nothing.
    SkButtonRoundMini(modifier = Modifier.padding(top = 32.dp), text = R.string.action_save) {}
}
