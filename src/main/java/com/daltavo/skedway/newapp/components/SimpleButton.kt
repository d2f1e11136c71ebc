/*
 * Draws a Material 3 button with 8dp rounded corners, holding either a loading indicator or a
 * one-line label with optional 16dp icons on each side. The caller's container and content colors
 * drive both the enabled and the disabled look. The disabled look uses the same colors at half
 * alpha. A preview stacks four variants so they can be compared at a glance.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Setting isLoading only swaps the content; the button stays clickable unless isEnabled is also
 * false, so callers must disable it themselves to block repeat taps.
 */
@Composable
fun SimpleButton(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 15.sp,
    containerColor: Color = greenCadet,
    contentColor: Color = simpleWhite,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    leftIcon: Painter? = null,
    rightIcon: Painter? = null,
    isLoading: Boolean = false,
    isUppercase: Boolean = true,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(8.dp)

    // Disabled colors come from copy(alpha = 0.5f), which replaces the alpha rather than scaling
    // it: a container color at alpha 0.8 becomes 0.5, not 0.4.
    val colors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = containerColor.copy(alpha = 0.5f),
        disabledContentColor = contentColor.copy(alpha = 0.5f)
    )

    Button (
        modifier = modifier,
        onClick = onClick,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        content = {
            if (isLoading) {
                // While loading, DotLoading replaces the label and both icons, not just the text.
                DotLoading()
            } else {
                Row (
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each spacer sits inside its icon's null check, so an absent icon leaves no
                    // 8dp gap. With both icons, the label sits between two 8dp gaps.
                    if (leftIcon != null) {
                        Icon(
                            painter = leftIcon,
                            contentDescription = "",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                    }

                    // Kotlin's uppercase() ignores the device locale, so "Booking" always becomes
                    // "BOOKING" whatever the language setting.
                    val textUppercase = if (isUppercase) text.uppercase() else text
                    // With softWrap off and maxLines 1, a long label never grows the button's
                    // height; overflow, ellipsis by default, decides how the extra text is cut.
                    Text(
                        text = textUppercase,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        overflow = overflow,
                        softWrap = false,
                        maxLines = 1
                    )

                    if (rightIcon != null) {
                        Spacer(modifier = Modifier.size(8.dp))
                        Icon(
                            painter = rightIcon,
                            contentDescription = "",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun SimpleButtonPreview() {
    // Items are spaced 8dp apart to show plain, left-icon, right-icon and loading states side by
    // side.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SimpleButton(
            text = "Booking"
        )

        SimpleButton(
            text = "Details",
            leftIcon = painterResource(id = R.drawable.ic_new_info)
        )

        SimpleButton(
            text = "Details",
            rightIcon = painterResource(id = R.drawable.ic_new_info)
        )

        SimpleButton(
            text = "Booking",
            isLoading = true
        )
    }
}
