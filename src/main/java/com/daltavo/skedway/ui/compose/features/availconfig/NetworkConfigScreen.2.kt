/*
 * Draws a network-registration form over a dimmed, cropped background image. The form has a
 * network-name field, a password field and a Next button. Text values and their change callbacks
 * come from NetworkConfigUiState, so edits go back out through the state rather than being kept
 * here. The Next button is enabled only when both values are non-blank, and its click handler is
 * built from onNavigateToScanQrcode. One BringIntoViewRequester links the password field's focus
 * handler to the Next button's modifier. The toolbar's left icon calls onPopBackStack.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkedwayButton
import com.daltavo.skedway.ui.compose.components.SkedwayTextField
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.SkUtils

/**
 * Context is only read for the edge-to-edge check on the bottom padding. Both navigation callbacks
 * have defaults, so the screen can be called with only a context, as the preview does.
 */
@Composable
fun NetworkConfigScreen(
    context: Context,
    state: NetworkConfigUiState = NetworkConfigUiState(),
    onNavigateToScanQrcode: () -> Unit = NetworkConfigScreenNetworkConfigScreenClosure,
    onPopBackStack: () -> Unit = NetworkConfigScreenNetworkConfigScreenClosure2,
) {
    // The same requester goes to the password field's focus handler and to the Next button's
    // bringIntoViewRequester modifier, so both must receive this exact instance.
    val bringPasswordIntoViewRequester = BringIntoViewRequester()
    val coroutineScope = rememberCoroutineScope()
    // The fields display these values, and the screen keeps no text of its own. Whatever the state
    // holds at the next composition is what is shown.
    val networkName = state.networkName
    val password = state.password
    val onNetworkNameChange = state.onNetworkNameChange
    val onPasswordChange = state.onPasswordChange

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Decorative full-screen image with an empty content description; Crop scales it to cover
        // the box and cuts off the overflow.
        Image(
            painter = painterResource(id = R.drawable.avail_config_home_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // An empty surface drawn after the image sits on top of it and tints it with mintBlack at
        // 80% opacity.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = mintBlack.copy(alpha = 0.8f),
        ) {
        }
        // Bottom padding is 24.dp when SkUtils.isEdgeToEdgeEnabled(context) returns true and 64.dp
        // otherwise. Padding and imePadding come before verticalScroll, so the scrollable area
        // shrinks when the keyboard opens instead of scrolling under it. Children are spaced 24.dp
        // apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = if (SkUtils.isEdgeToEdgeEnabled(context)) 24.dp else 64.dp,
                    top = 48.dp,
                )
                .imePadding()
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),

            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The left icon is shown, and tapping it calls onPopBackStack.
            SkedwayToolbar(
                title = stringResource(R.string.avail),
                showLeftIcon = true,
                onLeftIconClick = onPopBackStack,
            )
            // Step indicator row. Its fixed parts are 32.dp circle + 86.dp bar + 24.dp icon +
            // 86.dp bar + four 16.dp gaps = 292.dp, plus the width of the final text.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Clip comes before size and background, so the white fill is drawn as a 32.dp
                // circle around the 24.dp lilac icon.
                Box(
                    modifier = Modifier
                        .clip(
                            CircleShape,
                        )
                        .size(32.dp)
                        .background(simpleWhite),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_network),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = lilacMedium,
                    )
                }
                // A 2.5.dp-high, 86.dp-wide rounded white bar used as a connector between markers.
                Box(
                    modifier = Modifier
                        .width(86.dp)
                        .height(2.5.dp)
                        .background(
                            simpleWhite,
                            RoundedCornerShape(2.dp),
                        ),
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_new_simple_desk),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = simpleWhite,
                )
                Box(
                    modifier = Modifier
                        .width(86.dp)
                        .height(2.5.dp)
                        .background(
                            simpleWhite,
                            RoundedCornerShape(2.dp),
                        ),
                )
                // The last marker in the row is a fixed literal text, not a string resource.
                Text(
                    text = "A",
                    color = simpleWhite,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                )
            }
            // Illustration between the step row and the form card, with an empty content
            // description.
            Image(
                painter = painterResource(id = R.drawable.ic_network_config),
                contentDescription = "",
            )
            // Flat card (zero elevation) with 20.dp rounded corners that holds the form.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(20.dp),
                elevation = 0.dp,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Centered form heading, with extra vertical padding on top of the column's
                    // 10.dp spacing.
                    Text(
                        text = stringResource(R.string.register_a_network_title),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = mintBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                    )

                    // ImeAction.Next on the name field; the password field uses Done.
                    SkedwayTextField(
                        value = networkName,
                        onValueChange = onNetworkNameChange,
                        placeholderText = stringResource(R.string.network_name),
                        leadingIcon = R.drawable.ic_network,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    )

                    // The focus-event handler is built from coroutineScope and the requester that
                    // is also attached to the Next button below. Password keyboard type and the
                    // show-password icon apply only to this field.
                    SkedwayTextField(
                        value = password,
                        onValueChange = onPasswordChange,
                        placeholderText = stringResource(R.string.prompt_password),
                        leadingIcon = R.drawable.ic_key_fill,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                        modifier = Modifier.onFocusEvent(
                            NetworkConfigScreenNetworkConfigScreenClosure3x1x2x1x1(
                                coroutineScope,
                                bringPasswordIntoViewRequester,
                            ),
                        ),
                        showPassIcon = true,
                    )
                    // Enabled only when both values contain a non-whitespace character. For
                    // example, a name of "Office" with a password of "   " leaves the button
                    // disabled. The handler is remembered with onNavigateToScanQrcode as its key,
                    // so it is rebuilt only when that callback changes.
                    SkedwayButton(
                        text = stringResource(R.string.next),
                        onClick = remember(onNavigateToScanQrcode) {
                            NetworkConfigScreenNetworkConfigScreenClosure3x1x2x1x2x1(onNavigateToScanQrcode)
                        },
                        modifier = Modifier.bringIntoViewRequester(bringPasswordIntoViewRequester),
                        enabled = networkName.isNotBlank() && password.isNotBlank(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Renders on a Pixel 8 Pro spec with system UI, using the default state and default callbacks.
 */
@Preview(device = "spec:parent=pixel_8_pro", showBackground = true, showSystemUi = true)
@Composable
private fun NetworkConfigScreenPreview() {
    // Takes the context from composition because NetworkConfigScreen needs one for its padding
    // check.
    val context = LocalContext.current
    NetworkConfigScreen(context = context)
}
