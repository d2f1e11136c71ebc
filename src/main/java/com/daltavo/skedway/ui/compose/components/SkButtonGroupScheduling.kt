/*
 * Draws a full-width rounded button with a small icon followed by a label, both looked up from
 * resource ids, and runs the caller's action when tapped. The background defaults to mintBlack and
 * can be overridden, while icon and label both take white from the button's content color.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import com.daltavo.skedway.ui.compose.theme.lilacDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * text and icon must name existing string and drawable resources, because both are resolved during
 * composition.
 */
@Composable
fun SkButtonGroupScheduling(
    modifier: Modifier = Modifier,
    text: Int,
    icon:Int,

    backgroundColor: Color = mintBlack,
    action: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)

    // Neither Icon nor Text sets its own color, so this contentColor tints both.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = simpleWhite,
    )

    // fillMaxWidth is applied after the caller's modifier, so the button always stretches across
    // the available width.
    Button(modifier = modifier.fillMaxWidth(),
        onClick = { action() },
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp))
    {

        // spacedBy(8.dp) puts 8dp between icon and label and packs them toward the start edge
        // rather than centering them.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp))
        {

            // A null description marks the icon as decorative, leaving the label as the accessible
            // text.
            Icon(painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            Text(text = stringResource(id = text),
                fontFamily = manropeFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
            )

        }
    }
}

/**
 * Renders the button with lilacDark instead of the default background and an empty action.
 */
@Preview
@Composable
fun SkButtonGroupSchedulingPreview() {
    SkButtonGroupScheduling(text = R.string.book_work_position_for_me,
        icon = R.drawable.ic_new_simple_desk,
        backgroundColor = lilacDark,
        action = {})
}
