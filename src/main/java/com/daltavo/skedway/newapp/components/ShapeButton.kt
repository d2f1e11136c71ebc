/*
 * Draws a full-width Material3 button that is square at the top and rounded at the bottom, filled
 * with greenCadet400, and drawn at half alpha when disabled. The content depends on isLoading:
 * either a DotLoading indicator, or a single line of label text followed by an optional icon. The
 * caller's modifier goes to the inner Button, so any size or padding it sets applies to the button
 * itself. A private preview renders the button with an arrow icon.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import java.util.Locale

/**
 * The caller owns the state. isLoading only swaps the content, and clicks still reach onClick
 * unless isEnabled is false. onClick defaults to a no-op.
 */
@Composable
fun ShapeButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter? = null,
    isEnabled: Boolean = true,
    isUppercase: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit = { }
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's modifier comes first in the chain, so wrapContentHeight and fillMaxWidth
        // are applied after anything the caller set. Elevation is zero, so the button is drawn
        // flat.
        Button(
            onClick = onClick,
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            enabled = isEnabled,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 20.dp,
                bottomStart = 20.dp
            ),
            colors = ButtonColors(
                containerColor = greenCadet400,
                contentColor = simpleWhite,
                disabledContentColor = simpleWhite,
                disabledContainerColor = greenCadet400.copy(alpha = 0.5f)
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp
            ),
            contentPadding = PaddingValues(12.dp)
        ) {
            // The content fills the button width with 8dp of side padding and is centred
            // horizontally. This keeps the text and icon centred together as one group.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isLoading) {
                    // The indicator sits in a box with a fixed 24dp height, and the box takes
                    // DotLoading's intrinsic maximum width.
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .width(IntrinsicSize.Max),
                        contentAlignment = Alignment.Center
                    ) {
                        DotLoading()
                    }
                } else {
                    // Locale.ROOT makes the uppercase result the same on every device, so
                    // "Próximo" always becomes "PRÓXIMO". Long labels are cut to one line and end
                    // in an ellipsis.
                    Text(
                        text = if (isUppercase) text.uppercase(Locale.ROOT) else text,
                        color = simpleWhite,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The 8dp spacer and the 16dp icon are added only when an icon is passed.
                    // Without one, the text is centred on its own.
                    icon?.let {
                        Spacer(
                            modifier = Modifier
                                .size(8.dp)
                        )
                        Icon(
                            painter = it,
                            contentDescription = "",
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the enabled, non-loading state with the default uppercase setting, so the label appears as
 * "PRÓXIMO" followed by the arrow.
 */
@Composable
private fun ShapeButtonPreview() {
    ShapeButton(
        text = "Próximo",
        icon = painterResource(id = R.drawable.ic_arrow_right),
        isEnabled = true,
        isLoading = false
    )
}
