/*
 * Shows a full-screen error page whose message reads "Asset not found", with a single way out: a
 * back button. Layers are stacked in a Box: a cropped background image, a translucent mint-black
 * scrim, then a rounded card holding an exclamation icon, a heading, the message and the button.
 * The only outward behavior is the button click, which calls the supplied onPopBackStack callback.
 * Bottom padding changes with whether SkUtils reports edge-to-edge drawing for the current
 * context.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkedwayButton
import com.daltavo.skedway.ui.compose.theme.blackBlack
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.theme.fontManrope
import com.daltavo.skedway.utils.SkUtils

/**
 * onPopBackStack defaults to an empty lambda so the preview can render without navigation; the
 * back button is the only place it is invoked.
 */
@Composable
fun AssetNotFoundScreen(
    onPopBackStack: () -> Unit = {},
) {
    // The context is read from the composition so it can be passed to the edge-to-edge check
    // below.
    val context = LocalContext.current
    // Box draws its children in declaration order, so the image sits at the bottom, the scrim over
    // it and the card content on top.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Crop scales the image to cover the whole screen, cutting off whatever overflows instead
        // of leaving bars.
        Image(
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            painter = painterResource(id = R.drawable.avail_config_home_background),
            contentDescription = ""
        )
        // The empty content block means this Surface draws only its color, a mint-black fill at
        // 80% opacity that dims the background image.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = mintBlack.copy(alpha = 0.8f)
        ) {

        }
        // 16dp on each side horizontally, with the card filling whatever space the padding leaves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 48.dp,
                    end = 16.dp,
                    // Less bottom space when drawing edge to edge
                    bottom = if (SkUtils.isEdgeToEdgeEnabled(context)) 24.dp else 64.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card takes the full padded area and has 20dp rounded corners.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(20.dp),
            ) {
                // Centers the content group vertically inside the card, inset by 24dp.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This inner column keeps the four items 16dp apart while the outer one
                    // centers the group as a single block.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // wrapContentSize keeps the drawable at its own size, tinted fireOpalDark.
                        Icon(
                            modifier = Modifier.wrapContentSize(),
                            painter = painterResource(id = R.drawable.ic_exclamation),
                            contentDescription = "",
                            tint = fireOpalDark
                        )
                        Text(
                            text = stringResource(id = R.string.error_occurred),
                            color = blackBlack,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily,
                            lineHeight = 32.sp,
                        )
                        // A literal string rather than a resource, so it shows the same text in
                        // every locale; it uses fontManrope, not the heading's manropeFamily.
                        Text(
                            text = "Asset not found",
                            color = mintBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontManrope,
                            textAlign = TextAlign.Start,
                        )
                        // The click simply forwards to onPopBackStack, so with the default lambda
                        // it does nothing.
                        SkedwayButton(
                            text = stringResource(id = R.string.back),
                            textSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            onClick = {
                                onPopBackStack.invoke()
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * showSystemUi renders the screen inside a device frame, using the default no-op callback.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AssetNotFoundScreenPreview() {
    AssetNotFoundScreen()
}
