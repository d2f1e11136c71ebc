/*
 * Shows a full-screen update prompt as a Compose dialog that ignores dismissal. ForceUpdateDialog
 * keeps a remembered visibility flag and sizes a rounded white Surface to the screen minus 32 dp
 * on each axis. It passes both click callbacks to ForceUpdateInfo, which lays out two corner
 * images, an icon card, a two-part title, body text and two pill buttons. The buttons only call
 * the callbacks, and nothing in the shown code hides the dialog, so the caller decides when to
 * stop composing it. A preview renders it with the default no-op callbacks.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.theme.fontManrope

@Composable
fun ForceUpdateDialog(
    onStartClick: () -> Unit = {},
    onLaterClick: () -> Unit = {}
) {
    // The flag starts true and the only assignment, in onDismissRequest, also sets it to true, so
    // the branch below is taken on every composition. Because it is remembered, it resets if the
    // dialog leaves composition and comes back.
    var showDialog by remember { mutableStateOf(true) }

    // These values are read from the current Configuration in dp, so a change such as rotation
    // recomposes the dialog with new dimensions.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp

    if (showDialog) {
        // Setting usePlatformDefaultWidth to false removes the platform's default dialog width
        // cap, so the explicit Surface size below takes effect.
        Dialog(
            // Dismissal keeps the dialog visible
            onDismissRequest = { showDialog = true },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Taking 32 dp from each dimension leaves a 16 dp margin per side: a 360 x 800 dp
            // screen gives a 328 x 768 dp surface.
            Surface(
                modifier = Modifier
                    .size(screenWidth.minus(32.dp), screenHeight.minus(32.dp)),
                shape = RoundedCornerShape(16.dp),
                color = Color.White
            ) {
                // onStartClick is passed in the onUpdateNowClick position, so it is what the
                // update-now button fires.
                ForceUpdateInfo(onStartClick, onLaterClick)
            }
        }
    }
}

@Composable
fun ForceUpdateInfo(
    onUpdateNowClick: () -> Unit = {},
    onLaterClick: () -> Unit = {}
){
    Column(
        modifier = Modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its children in order, so both images are painted first and sit behind the
        // text column.
        Box (modifier = Modifier.fillMaxSize()) {

            // The empty contentDescription leaves this image unannounced by accessibility
            // services. It is pinned to the top-end corner, and the next image to the bottom-end
            // corner.
            Image(
                painter = painterResource(id = R.drawable.ic_force_update_top_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_force_update_bottom_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )

            // The children are spaced 16 dp apart. Together with the title's own 16 dp top
            // padding, this puts the title 32 dp below the icon card.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(start = 40.dp, top = 72.dp, end = 40.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start) {

                // A 48 dp card with 12 dp inner padding on the image leaves a 24 dp square for the
                // icon. The zero elevation draws no shadow.
                Card(
                    modifier = Modifier
                        .size(48.dp),
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = simpleWhite,
                    elevation = 0.dp
                ) {
                    Image(
                        modifier = Modifier.padding(12.dp),
                        painter = painterResource(R.drawable.ic_cross_code),
                        contentDescription = ""
                    )
                }

                // The title is built from two string resources. The first part takes the Text's
                // default black, normal style. After the newline, the second part is drawn in
                // deepSaffronDark semibold, because the span style overrides the Text's color and
                // weight for that range only.
                val text = buildAnnotatedString {
                    append(stringResource(R.string.force_update_dialog_title))
                    withStyle(style = SpanStyle(
                        color = deepSaffronDark,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily
                    )){
                        append("\n")
                        append(stringResource(R.string.force_update_dialog_title_key))
                    }
                }

                // A lineHeight equal to the 32 sp font size keeps the two title lines tightly
                // stacked.
                Text(
                    text = text,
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

                Text(
                    text = stringResource(R.string.force_update_content),
                    color = mintBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontManrope,
                    textAlign = TextAlign.Start,
                )

                // A weighted Spacer inside the Column takes all leftover height, pushing the
                // button row down to the 32 dp bottom padding.
                Spacer(modifier = Modifier.weight(1f))

                // Each button wraps its content and adds 16 dp of horizontal padding. The centred
                // pair therefore has a 32 dp gap between them.
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // RoundedCornerShape(100) is a percentage, which gives fully rounded pill
                    // ends. With zero contentPadding, the inner Text's 14 by 16 dp padding alone
                    // sets the button's size.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = greyLight,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp),
                        onClick = {
                            onLaterClick.invoke()
                        },
                    ){
                        // The explicit blackBlack color takes precedence over the button's
                        // simpleWhite contentColor, so the label stays dark on the grey fill.
                        Text(
                            modifier = Modifier
                                .padding(vertical = 14.dp, horizontal = 16.dp)
                                .fillMaxWidth(),
                            text = stringResource(R.string.Later),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontManrope,
                            color = blackBlack
                        )
                    }

                    // This button calls onUpdateNowClick, which ForceUpdateDialog wires to its
                    // onStartClick.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = deepSaffronDark,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp),
                        onClick = {
                            onUpdateNowClick.invoke()
                        },
                    ){
                        Text(
                            modifier = Modifier
                                .padding(vertical = 14.dp, horizontal = 16.dp)
                                .fillMaxWidth(),
                            text = stringResource(R.string.update_now),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontManrope,
                            color = simpleWhite
                        )
                    }

                }


            }
        }
    }
}

/**
 * Calling ForceUpdateDialog with defaults renders the full Dialog, and the no-op callbacks make
 * its buttons do nothing.
 */
@Preview(showBackground = true)
@Composable
fun ForceUpdateDialogPreview() {
    ForceUpdateDialog()
}
