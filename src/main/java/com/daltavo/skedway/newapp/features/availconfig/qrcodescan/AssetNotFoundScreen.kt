/*
 * Shows a full-screen error state for an asset that could not be found. A cropped background image
 * is dimmed by a translucent overlay, and a rounded card on top holds a warning icon, a generic
 * error heading, a fixed description line and a back button. The only input is the onPopBackStack
 * callback, which the button calls. It defaults to a no-op, so the preview can render the screen
 * without navigation. All spacing is fixed except the bottom padding, which depends on the current
 * Context.
 */
package com.daltavo.skedway.newapp.features.availconfig.qrcodescan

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
 * Keeps no remembered state and reads only the composition's Context, so each recomposition builds
 * the same tree; navigation is left entirely to the caller through onPopBackStack.
 */
@Composable
fun AssetNotFoundScreen(
    onPopBackStack: () -> Unit = {}
) {
    val context = LocalContext.current

    val topPadding = 48.dp
    // When SkUtils.isEdgeToEdgeEnabled returns true for this Context, the bottom padding shrinks
    // from 64.dp to 24.dp; with it false, the content column stops 64.dp above the bottom of the
    // screen.
    val bottomPadding = if (SkUtils.isEdgeToEdgeEnabled(context = context)) 24.dp else 64.dp
    val horizontalContentPadding = 16.dp

    val errorTitle = "Asset not found"

    // Box draws its children in declaration order, so the image is painted first, the overlay
    // above it and the content column last, on top of both.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ){

        Image(
            painter = painterResource(id = R.drawable.avail_config_home_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // This empty Surface acts only as a tint layer: mintBlack at 0.8 alpha covers the whole
        // background image so the card stays readable.
        Surface(
            color = mintBlack.copy(alpha = 0.8f),
            modifier = Modifier.fillMaxSize()
        ) { }


        // The card fills this column, so its size is the screen minus 16.dp on each side, 48.dp at
        // the top and the edge-to-edge-dependent bottom padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = horizontalContentPadding,
                    top = topPadding,
                    end = horizontalContentPadding,
                    bottom = bottomPadding
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            val descriptionText = errorTitle

            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(20.dp)
            ) {
                // The outer column centres the inner group vertically within the card, and the
                // inner column keeps the icon, texts and button 16.dp apart, so the group stays
                // together in the middle instead of spreading over the card's height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_exclamation),
                            contentDescription = "",
                            modifier = Modifier.wrapContentSize(),
                            tint = fireOpalDark
                        )
                        // The heading text comes from string resources, while the description
                        // below shows the errorTitle value.
                        Text(
                            text = stringResource(R.string.error_occurred),
                            color = blackBlack,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily,
                            lineHeight = 32.sp
                        )
                        Text(
                            text = descriptionText,
                            color = mintBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontManrope,
                            textAlign = TextAlign.Start
                        )
                        // The button forwards to onPopBackStack; with the default argument,
                        // tapping it does nothing.
                        SkedwayButton(
                            text = stringResource(R.string.back),
                            textSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            onPressed = { onPopBackStack.invoke() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen with the default no-op callback inside a full system UI frame.
 */
@Preview(showSystemUi = true)
@Composable
private fun AssetNotFoundScreenPreview() {
    AssetNotFoundScreen()
}
