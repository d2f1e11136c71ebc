/*
 * Draws a small, flat, rounded button whose label comes from a string resource and can be covered
 * by a fading placeholder while content loads. The caller supplies only the label resource, the
 * loading flag and the click handler. Size, colors, shape and typography are fixed here from theme
 * values.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.lilacRegular
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

@Composable
fun SkBookNowButton(
    @StringRes text: Int = R.string.action_book_now,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Height is pinned at 26dp and padding is horizontal only, so the 13sp label has to fit inside
    // that height; zero default elevation keeps the button flat.
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(26.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = lilacMedium,
            contentColor = Color.White
        ),
        contentPadding = PaddingValues(
            horizontal = 10.dp
        )
    ) {
        Text(
            text = stringResource(text),
            modifier = Modifier.placeholder(
                visible = isLoading, color = lilacRegular,
                highlight = PlaceholderHighlight.fade()
            ),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp
        )
    }
}
