/*
 * Shows a near-full-screen modal that asks the user about facial data, with a title, explanatory
 * text and two buttons over decorative images. FacialDialog owns whether the dialog is visible and
 * sizes it to the screen. FacialInfo is a stateless layout that only reports button presses
 * through its two callbacks. Within this code, only the later button hides the dialog; the start
 * button just calls the caller's callback and leaves visibility to the caller.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.blackBlack
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintDarkTinted
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.theme.fontManrope

/**
 * Wraps FacialInfo in a platform dialog sized to the current screen, keeping its own visibility
 * flag.
 */
@Composable
fun FacialDialog(
    onStartClick: () -> Unit = {}
) {
    // Starts true, so the dialog shows on first composition. Once the later button sets it false,
    // nothing here sets it back, so the dialog stays hidden until this composable leaves
    // composition and re-enters, which resets the remembered value.
    val shouldShowDialog = remember { mutableStateOf(true) }
    // Screen size comes from the configuration in dp, so the dialog follows the current
    // orientation and window size on recomposition.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    if (shouldShowDialog.value) {
        // The dismiss handler writes true, the value it already holds, so back presses and outside
        // taps leave the dialog open. Turning off usePlatformDefaultWidth lets the surface use the
        // computed width instead of the platform's narrower default.
        Dialog(
            onDismissRequest = { shouldShowDialog.value = true },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Subtracting 32dp leaves a 16dp margin on every side; on a 360x640dp screen the
            // surface is 328x608dp.
            Surface(
                modifier = Modifier.size(screenWidth - 32.dp, screenHeight - 32.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color.White
            ) {
                // Later is wired to hide the dialog, while start goes straight to the caller
                // without changing visibility.
                FacialInfo(
                    onStartClick = onStartClick,
                    onLaterClick = { shouldShowDialog.value = false }
                )
            }
        }
    }
}

/**
 * Stateless content for the dialog that reports button presses through onStartClick and
 * onLaterClick, so it can also be placed outside FacialDialog.
 */
@Composable
fun FacialInfo(
    onStartClick: () -> Unit = {},
    onLaterClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks its children in order, so the two images are drawn first and the
        // text-and-button column is drawn over them.
        Box(modifier = Modifier.fillMaxSize()) {
            // Pinned to the top-end corner of the Box as background decoration.
            Image(
                painter = painterResource(
                    id = R.drawable.facial_dialog_top_element
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            // Pinned to the bottom-end corner, below the buttons in drawing order.
            Image(
                painter = painterResource(
                    id = R.drawable.facial_dialog_bottom_element
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            // Title and text for facial data consent dialog
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, top = 72.dp, end = 24.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The extra 16dp adds to the outer 24dp, so the icon and texts sit 40dp from the
                // surface's side edges, while the buttons keep only the outer 24dp.
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                ) {
                    // A flat 48dp rounded card holding a 30dp icon, which leaves 9dp around the
                    // icon on each side.
                    Card(
                        modifier = Modifier
                            .size(48.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = simpleWhite,
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.facial_dialog_icon),
                                contentDescription = "",
                                modifier = Modifier.size(30.dp),
                                tint = mintDarkTinted
                            )
                        }
                    }

                    // The plain title comes first; the newline and key phrase sit inside the
                    // styled span, so the key phrase starts on its own line in saffron semibold,
                    // while the first line keeps the Text's black normal weight.
                    val annotatedString = buildAnnotatedString {
                        append(stringResource(R.string.facial_dialog_title))
                        withStyle(
                            style = SpanStyle(
                                color = deepSaffronDark,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = manropeFamily
                            )
                        ) {
                            append("\n")
                            append(stringResource(R.string.facial_dialog_title_key))
                        }
                    }
                    // lineHeight equals fontSize at 32sp, which keeps the two title lines tight.
                    Text(
                        text = annotatedString,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        color = blackBlack,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 32.sp
                    )
                    // This inner Column has no spacing, so the body text sits directly under the
                    // title.
                    Text(
                        text = stringResource(R.string.wizard_face_content),
                        color = mintBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontManrope,
                        textAlign = TextAlign.Start
                    )
                }
                // Because the outer Column fills the surface, the weighted spacer takes all
                // leftover height and pushes the button row down to the 32dp bottom padding.
                Spacer(Modifier.weight(1f))
                // Both buttons are centered together in the row, later on the left and start on
                // the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Calls onLaterClick, which in FacialDialog hides the dialog. Zero
                    // contentPadding hands all spacing to the inner Column, and 100 percent
                    // corners make a pill shape.
                    Button(
                        onClick = {
                            onLaterClick()
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = greyLight,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // defaultMinSize is applied before padding, so the 48dp minimum counts the
                        // padding as well. At the default font scale a 20sp line plus 24dp of
                        // vertical padding is 44dp, so the button ends up 48dp tall.
                        Column(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 48.dp)
                                .padding(
                                    horizontal = 24.dp,
                                    vertical = 12.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The explicit black color overrides the button's white contentColor,
                            // which would be hard to read on the light grey background.
                            Text(
                                text = stringResource(R.string.internal_later),
                                fontWeight = FontWeight.SemiBold,
                                color = blackBlack,
                                fontFamily = fontManrope,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                    // Forwards to onStartClick only; the dialog stays shown unless the caller
                    // stops composing it.
                    Button(
                        onClick = {
                            onStartClick()
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = deepSaffronDark,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // Same sizing as the later button, so both buttons have matching heights.
                        Column(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 48.dp)
                                .padding(
                                    horizontal = 24.dp,
                                    vertical = 12.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // White text on the saffron background, matching the contentColor.
                            Text(
                                text = stringResource(id = R.string.default_start),
                                fontWeight = FontWeight.SemiBold,
                                color = simpleWhite,
                                fontFamily = fontManrope,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }
        } //Box for facial data consent background elements
    }
}

/**
 * Renders the full dialog with default callbacks, so start does nothing and later hides the
 * dialog.
 */
@Preview
@Composable
fun FacialDialogPreview() {
    FacialDialog()
}
