/*
 * Renders a rounded, filled button whose label comes from a string resource. An arrow icon can
 * follow the label, or a small spinner can replace it while loading. Caller-supplied colors,
 * corner radius and padding feed a Material Button, and the content lambda picks one of the two
 * layouts from showLoading.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkButtonRound(
    modifier: Modifier = Modifier,
    text: Int,
    backgroundColor: Color = greenCadet,
    textColor: Color = simpleWhite,
    showLoading: Boolean = false,
    showIcon: Boolean = false,
    shape: Dp = 10.dp,
    verticalPaddingValues: Dp = 0.dp,
    action: () -> Unit,
) {
    // The 16dp horizontal and 8dp vertical padding come before wrapContentSize, so they act as an
    // outer margin around the button surface rather than inner space. contentPadding applies
    // verticalPaddingValues to all four sides, not only top and bottom.
    Button(
        onClick = action,
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .wrapContentSize(),
        shape = RoundedCornerShape(shape),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = simpleWhite
        ),
        contentPadding = PaddingValues(verticalPaddingValues)
    ) {
        // While loading, the spinner replaces both the label and the icon, but onClick still calls
        // action.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = simpleWhite,
                strokeWidth = 1.5.dp
            )
        } else {
            // The Row's 4dp spacing is added after the Text's own 24dp horizontal padding, so the
            // icon sits 28dp to the right of the last glyph.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // textColor is applied only here, while the Button's contentColor stays fixed to
                // simpleWhite whatever textColor is.
                Text(
                    text = stringResource(text),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = textColor,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 40.sp
                )

                if (showIcon) {
                    // A null content description keeps the arrow out of accessibility
                    // announcements.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

        }
    }
}

@Preview
@Composable
fun SkButtonRoundPreview() {
    // Shows the icon variant with the default colors, and the click action does nothing.
    SkButtonRound(
        modifier = Modifier.padding(top = 32.dp),
        text = R.string.my_first_group,
        showIcon = true
    ) {

    }
}
