/*
 * Draws a full-width header card whose gradient background reaches up under the status bar, with
 * an optional back button and a two-line title built from two string resources. The status bar
 * height is read once per composition and drives both the card height and the top padding, so the
 * content always starts 24dp below the status bar. While isLoading is true, the title is covered
 * by a fading placeholder, but the back button is not. SkHeaderPreview renders it with the default
 * colours and flags.
 */
package com.daltavo.skedway.ui.compose.components

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.utils.SkUtils
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

@Composable
fun SkHeader(
    context: Context,
    @StringRes primaryText: Int,
    @StringRes secondaryText: Int,
    textColor: Color = mintBlack,
    backgroundColor: List<Color> = listOf(mintCool, mintCool),
    showCoworkerProfile: Boolean = false,
    isLoading: Boolean = false,
    showBackButton: Boolean = true,
    action: () -> Unit
) {
    // Returned as a Dp, so it adds directly to the fixed heights below. The same value is reused
    // for the top padding so that both stay in step.
    val statusBarHeight = SkUtils.getStatusBarHeight(context)
    // The coworker-profile variant leaves 51dp more room. With a 24dp status bar this gives 187dp
    // instead of 136dp.
    val cardHeight = if (showCoworkerProfile) {
        statusBarHeight + 163.dp
    } else {
        statusBarHeight + 112.dp
    }


    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // linearGradient uses the colour list as given. The default passes the same colour twice,
        // which yields a flat fill.
        Box(modifier = Modifier.background(Brush.linearGradient(backgroundColor))) {
            // Height is applied before padding, so the padding takes space out of the fixed
            // height. With a 24dp status bar and a 136dp total, 48dp goes to top padding and the
            // row's content gets 88dp.
            Row(
                modifier = Modifier
                    .height(cardHeight)
                    .padding(
                        start = 16.dp,
                        top = 24.dp + statusBarHeight,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // When the button is hidden, the title starts at the 16dp row padding plus its own
                // 12dp, and action is never invoked from this composable.
                if (showBackButton) {
                    IconButton(
                        onClick = {
                            action()
                        },
                        content = skHeaderBackIcon
                    )
                }
                // The newline splits the two strings onto separate lines. Only the second part
                // carries an explicit span; the first takes the Text's own styling.
                val textCombined = buildAnnotatedString {
                    append(stringResource(primaryText) + "\n")
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily
                        )
                    ) {
                        append(stringResource(secondaryText))
                    }
                }
                // Padding comes before placeholder in the chain, so the fading block covers only
                // the text area and not the 12dp gap beside the back button.
                Text(
                    text = textCombined,
                    fontSize = 20.sp,
                    color = textColor,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .placeholder(
                            visible = isLoading,
                            color = mintDark,
                            highlight = PlaceholderHighlight.fade()
                        )
                )

            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun SkHeaderPreview() {
    // The preview passes the local Context because SkHeader needs one to measure the status bar.
    val context = LocalContext.current
    SkHeader(
        context = context,
        primaryText = R.string.search,
        secondaryText = R.string.coworker,
        action = { }
    )

}
