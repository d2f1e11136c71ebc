/*
 * Draws a landing screen over a cropped full-screen background image: a toolbar at the top and,
 * pushed to the bottom, a rounded card holding a large title, a subtitle and a button. No state is
 * held here. The caller supplies a Context used for the edge padding and two callbacks, one fired
 * by the toolbar's left icon and one by the card's button, so navigation is decided outside this
 * function.
 */
package com.daltavo.skedway.newapp.features.availconfig.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.daltavo.skedway.newapp.components.SimpleButton
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.utils.SkUtils

/**
 * Both callbacks default to empty lambdas, so a caller that omits them, like the preview below,
 * gets a screen whose toolbar icon and button do nothing when tapped.
 */
@Composable
fun AvailConfigHomeScreen(
    context: Context,
    onNavigateToNetworkConfig: () -> Unit = {},
    onPopBackStack: () -> Unit = {}
) {
    // Box draws its children in order, so the image comes first and the column of content is
    // layered on top of it.
    Box(Modifier.fillMaxSize()) {
        // Crop scales the image until it covers the whole box and cuts off whatever overflows, so
        // no empty bands show on screens of a different aspect ratio.
        Image(
            painter = painterResource(R.drawable.avail_config_home_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Top padding adds 16dp to the status bar height from SkUtils so the toolbar clears the
        // status bar. Bottom padding is 24dp when SkUtils reports edge-to-edge and 64dp otherwise.
        // SpaceBetween, with the toolbar and the card as the only two children, puts the toolbar
        // at the top, the card at the bottom and all spare height between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = SkUtils.getStatusBarHeight(context) + 16.dp,
                    end = 16.dp,
                    bottom = if (SkUtils.isEdgeToEdgeEnabled(context)) 24.dp else 64.dp
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            //region Toolbar
            SkedwayToolbar(
                title = stringResource(R.string.avail),
                backgroundColor = Color.Transparent,
                titleColor = simpleWhite,
                showLeftIcon = true,
                onLeftIconClick = onPopBackStack
            )
            //endregion

            //region Container
            val shape = RoundedCornerShape(20.dp)

            // With elevation 0dp the card casts no shadow, so it shows only as its
            // simpleWhiteAlpha fill inside the 20dp rounded shape.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = shape,
                backgroundColor = simpleWhiteAlpha,
                elevation = 0.dp,
                content = {
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Uses the same string as the toolbar title, here at 60sp as the card's
                        // headline.
                        Text(
                            text = stringResource(R.string.avail),
                            color = blackDark,
                            fontSize = 60.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp
                        )

                        Text(
                            text = stringResource(R.string.avail_config_subtitle),
                            modifier = Modifier
                                .padding(vertical = 8.dp),
                            color = greyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        )

                        // The button stretches across the card's width inside its 24dp padding,
                        // and a tap calls onNavigateToNetworkConfig.
                        SimpleButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.device_settings),
                            rightIcon = painterResource(R.drawable.ic_arrow_right),
                            onClick = onNavigateToNetworkConfig
                        )
                    }
                }
            )
            //endregion
        }
    }
}

@Composable
@Preview
private fun AvailConfigHomeScreenPreview() {
    // The preview takes the Context from the current composition and relies on the default no-op
    // callbacks.
    val context = LocalContext.current
    AvailConfigHomeScreen(context)
}
