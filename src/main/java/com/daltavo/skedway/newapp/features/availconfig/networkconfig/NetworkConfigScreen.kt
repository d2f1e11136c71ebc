/*
 * Shows a form for entering a Wi-Fi network name and password over a gradient background, then
 * passes both values to a navigation callback for the QR-code scanning step. The screen keeps no
 * input state of its own: each field shows the value held in NetworkConfigUiState and sends every
 * edit to that state's change callbacks, so typed text appears only once the caller updates the
 * state and recomposes. One BringIntoViewRequester is attached to the Next button, and focusing
 * either field scrolls that button into view. The button is enabled only when neither value is
 * blank.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
import com.daltavo.skedway.newapp.components.ShapeButton
import com.daltavo.skedway.ui.compose.components.SkedwayTextField
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.utils.SkUtils
import kotlinx.coroutines.launch

/**
 * The opt-in is required by the experimental bringIntoViewRequester modifier and the
 * BringIntoViewRequester type used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NetworkConfigScreen(
    context: Context,
    state: NetworkConfigUiState = NetworkConfigUiState(),
    onNavigateToScanQrcode: (networkName: String, networkPassword: String) -> Unit = { _, _ -> },
    onPopBackStack: () -> Unit = {},
) {
    // Within one composition pass, this single requester is captured by both fields' focus
    // handlers and by the button's modifier, so a focus event on either field always targets the
    // button.
    val bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester()
    // The scope is needed because bringIntoView is a suspend function, while onFocusEvent
    // callbacks are plain lambdas; launched jobs are cancelled when this screen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    0.0f to lilacLight,
                    1.0f to mintCool
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding adds the status bar height so the toolbar is not drawn under it. The
        // bottom padding is 24dp when edge-to-edge is enabled and 64dp otherwise. imePadding comes
        // before verticalScroll, so the scrollable viewport shrinks when the keyboard opens
        // instead of the keyboard covering content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = SkUtils.getStatusBarHeight(context) + 16.dp,
                    end = 16.dp,
                    bottom = if (SkUtils.isEdgeToEdgeEnabled(context)) 24.dp else 64.dp,
                )
                .imePadding()
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The toolbar's left icon calls onPopBackStack directly, so going back is left
            // entirely to the caller.
            SkedwayToolbar(
                title = stringResource(R.string.wi_fi_network_registration),
                backgroundColor = Color.Transparent,
                titleColor = simpleWhite,
                showLeftIcon = true,
                onLeftIconClick = onPopBackStack
            )
            // This decorative strip links the network icon, through the text "A", to the desk
            // icon. It has no click handling and does not depend on state.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(32.dp)
                        .background(simpleWhite),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_network),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = greenCadet400
                    )
                }
                Box(
                    modifier = Modifier
                        .width(86.dp)
                        .height(2.5.dp)
                        .background(simpleWhite, shape = RoundedCornerShape(2.dp))
                )
                Text(
                    text = "A",
                    color = greenCadet400,
                    fontSize = 24.sp,
                    fontFamily = manropeFamily,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
                Box(
                    modifier = Modifier
                        .width(86.dp)
                        .height(2.5.dp)
                        .background(simpleWhite, shape = RoundedCornerShape(2.dp))
                )
                Icon(
                    painter = painterResource(R.drawable.ic_new_simple_desk),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = greenCadet400
                )
            }
            // No size is given, so this illustration draws at its painter's intrinsic size.
            Icon(
                painter = painterResource(R.drawable.ic_network_config),
                contentDescription = "",
                tint = greenCadet400
            )
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(20.dp),
                backgroundColor = simpleWhiteAlpha,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both values are read once here and reused for the fields and the enable
                    // check, keeping them consistent within one recomposition.
                    val networkName = state.networkName
                    val networkPassword = state.password
                    Text(
                        text = stringResource(R.string.register_a_network_title),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = mintBlack,
                        fontSize = 16.sp,
                        fontFamily = manropeFamily,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The field is fully controlled, so the text changes only if
                        // state.onNetworkNameChange leads to a new state.networkName.
                        // ImeAction.Next moves the keyboard toward the password field.
                        SkedwayTextField(
                            value = networkName,
                            onValueChange = state.onNetworkNameChange,
                            leadingIcon = R.drawable.ic_network,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                            placeholderText = stringResource(R.string.network_name),
                            modifier = Modifier.onFocusEvent { focusState ->
                                if (focusState.isFocused) {
                                    // Scrolling runs in a coroutine so the focus callback returns
                                    // immediately. The nearest scrollable ancestor, the
                                    // verticalScroll column, moves until the button's bounds are
                                    // visible.
                                    coroutineScope.launch {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                        )
                        // The password keyboard type together with showPassIcon lets the user
                        // reveal the input. ImeAction.Done marks this as the last field.
                        SkedwayTextField(
                            value = networkPassword,
                            onValueChange = state.onPasswordChange,
                            leadingIcon = R.drawable.ic_key_fill,
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                            placeholderText = stringResource(R.string.prompt_password),
                            showPassIcon = true,
                            modifier = Modifier.onFocusEvent { focusState ->
                                if (focusState.isFocused) {
                                    // This has the same effect as the name field's handler: the
                                    // Next button, not this field, is scrolled into view, so both
                                    // field and button stay reachable above the keyboard.
                                    coroutineScope.launch {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                        )
                    }
                    // isBlank also treats whitespace-only text as empty. For example, a name of
                    // "Office" with a password of "   " leaves the button disabled, while "Office"
                    // with "abc123" enables it.
                    val btnEnable = (networkName.isBlank() || networkPassword.isBlank()).not()
                    ShapeButton(
                        text = stringResource(R.string.next),
                        icon = painterResource(R.drawable.ic_arrow_right),
                        modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                        isEnabled = btnEnable,
                        onClick = remember(onNavigateToScanQrcode, state) {
                            {
                                // The values are read from state at click time and passed exactly
                                // as typed, without trimming.
                                onNavigateToScanQrcode(state.networkName, state.password)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The preview uses the default state and the no-op callbacks, so typing and clicking change
 * nothing there.
 */
@Preview
@Composable
private fun NetworkConfigScreenPreview() {
    // LocalContext supplies the Context that the SkUtils status-bar and edge-to-edge checks need
    // for the padding.
    NetworkConfigScreen(
        context = LocalContext.current
    )
}
