/*
 * Draws a compact Compose button with rounded corners that shows either a small white spinner or a
 * single label taken from a string resource, plus a preview of the loading state. The caller
 * supplies the label, background, loading flag and click action, and the button forwards each
 * click to that action, including while the spinner is shown.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkButtonRoundedSquare(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    backgroundColor: Color = mintBlack,
    showLoading: Boolean = false,
    action: () -> Unit
) {

    val shape = RoundedCornerShape(8.dp)
    // Only the background varies per call; the label picks up the white content color from the
    // button, while the spinner sets white itself.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = simpleWhite,
    )

    // wrapContentSize follows the caller's modifier, so the button sizes to its content; vertical
    // padding of zero leaves the height to the content and Button's own sizing.
    Button(
        onClick = { action() },
        modifier = modifier.wrapContentSize(),
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 0.dp,
        )
    ) {
        // The spinner takes the label's place rather than overlaying it, so the content width
        // changes between the two states.
        if (showLoading)
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = simpleWhite,
                strokeWidth = 1.5.dp
            )
        else
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = stringResource(text),
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp
                )

            }
    }
}

/**
 * Renders only the loading state, so the text branch is not previewed.
 */
@Preview
@Composable
fun SkButtonPreview() {

    SkButtonRoundedSquare(
        text = R.string.next,
        showLoading = true,
        action = {

        }
    )

}
