/*
 * Draws an outlined button with rounded corners and a transparent fill, where the border, label
 * and icons all take one content colour. While a loading flag is set, a dot loading animation
 * replaces the whole content. Otherwise a centred single-line row shows the label, with an
 * optional icon on either side. A private preview renders four variants in a column.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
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

@Composable
fun SimpleOutlineButton(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 15.sp,
    contentColor: Color = greenCadet,
    overflow : TextOverflow = TextOverflow.Ellipsis,
    leftIcon: Painter? = null,
    rightIcon: Painter? = null,
    isLoading : Boolean = false,
    onClick: () -> Unit = {}
) {
    // The container is transparent in both the enabled and disabled states, so only the outline
    // and content show. Disabled content keeps the same hue at half alpha, for example greenCadet
    // at 0.5 alpha.
    val colors = ButtonColors(
        contentColor = contentColor,
        containerColor = Color.Transparent,
        disabledContentColor = contentColor.copy(alpha = 0.5f),
        disabledContainerColor = Color.Transparent
    )
    // The border is built straight from contentColor at full alpha, so it does not follow the
    // disabled content colour.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        border = BorderStroke(1.dp, color = contentColor)
    ) {
        // Loading only swaps the content. The button keeps the same onClick and colours
        // throughout.
        if(isLoading) {
            DotLoading()
        }else{

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each spacer sits inside its icon's null check, so a missing icon leaves no stray
                // gap. A present icon adds 16dp plus an 8dp gap, which is 24dp on that side.
                if (leftIcon != null) {
                    Icon(
                        painter = leftIcon,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }

                // With maxLines set to 1, a label wider than the button is cut according to
                // overflow, which is an ellipsis by default.
                Text(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    overflow = overflow,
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
}


@Composable
@Preview
private fun SimpleOutlineButtonPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This variant shows the defaults, with no icons and no loading state.
        SimpleOutlineButton(text = "Booking")
        SimpleOutlineButton(
            text = "Details",
            leftIcon = painterResource(R.drawable.ic_new_info)
        )
        SimpleOutlineButton(
            text = "Details",
            rightIcon = painterResource(R.drawable.ic_new_info)
        )
        // This variant shows the loading state, where DotLoading replaces the label.
        SimpleOutlineButton(text = "Booking",
            isLoading = true )
    }
}
