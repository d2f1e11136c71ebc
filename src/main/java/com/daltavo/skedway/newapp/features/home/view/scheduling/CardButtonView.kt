/*
 * Draws a full-width, 40dp-tall action button for the bottom edge of a card, with fixed green and
 * white colors and no resting elevation. Its label is a single line of text, which a dot loading
 * indicator replaces while loading. The default shape rounds only the two bottom corners, so one
 * button can close off a card. A caller can pass its own shape to split that rounding between
 * buttons placed side by side.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.greenCadet400Alpha
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * The caller's modifier comes first in the chain, so a Row weight passed in works together with
 * the fixed height and full width. isEnabled and isLoading are separate: loading changes only what
 * is drawn, and clicks still reach onClick unless isEnabled is false.
 */
@Composable
fun CardButton(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
    text: String,
    textSize: TextUnit = 15.sp,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
){
    // When isEnabled is false, Material picks the two Alpha colors. The 8dp padding on every side
    // of a 40dp height leaves 24dp for the content.
    Button(
        modifier = modifier
            .height(height = 40.dp)
            .fillMaxWidth(),
        onClick = onClick,
        enabled = isEnabled,
        shape = shape,
        colors = ButtonColors(
            containerColor = greenCadet400,
            contentColor = simpleWhite,
            disabledContainerColor = greenCadet400Alpha,
            disabledContentColor = simpleWhiteAlpha
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
        contentPadding = PaddingValues(8.dp)
    ) {
        // The Row adds its own 8dp on each side, so the label gets the button width minus 32dp in
        // total. The loader or the text is centered in both directions.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The button keeps its size while loading, because its height and width do not depend
            // on the content.
            if (isLoading) DotLoading()
            else {
                // Long labels are cut to one line with an ellipsis. A letter spacing of 0sp
                // overrides any spacing the text style would otherwise give.
                Text(
                    text = text,
                    fontSize = textSize,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Shows the split layout in light and dark themes, with two equal-weight buttons and a 4dp gap
 * between them.
 */
@PreviewLightDark
@Composable
private fun CardButtonPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ){
            // Rounds only the bottom-start corner, which is the left card edge.
            CardButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.confirm_booking),
                shape = RoundedCornerShape(bottomStart = 20.dp),
                isEnabled = true,
                isLoading = false,
                onClick = {

                }
            )
            // Rounds only the bottom-end corner and is disabled, so it shows the faded colors.
            CardButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.finish_book),
                shape = RoundedCornerShape(bottomEnd = 20.dp),
                isEnabled = false,
                isLoading = false,
                onClick = {

                }
            )
        }
    }
}
