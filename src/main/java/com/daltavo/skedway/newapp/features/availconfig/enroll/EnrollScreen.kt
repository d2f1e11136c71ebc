/*
 * Draws a full-screen gradient page with a toolbar, then picks one of three bodies from
 * EnrollUiState: a loading indicator, a blocking error dialog, or a result panel with two buttons.
 * The result panel's heading and primary action depend on EnrollState.hasPresenceSensor: when it
 * is set, the primary button calls onEnroll; otherwise it calls onNavigateToBarcodeScan. The
 * toolbar back icon, the error dialog's OK button and the "set up another device" button all go
 * through onNavigateToBarcodeScan, and only the Finish button calls onFinish. The callbacks
 * default to no-ops, so a caller can pass just a context and a state.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.components.SimpleButton
import com.daltavo.skedway.newapp.components.SimpleOutlineButton
import com.daltavo.skedway.newapp.features.qrcodecenter.view.GenericDialogView
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.SkUtils

@Composable
fun EnrollScreen(
    context: Context,
    uiState: EnrollUiState,
    onEnroll: () -> Unit = {},
    onNavigateToBarcodeScan: () -> Unit = {},
    onFinish: () -> Unit = {}
) {

    // The screen width is read once here and used only to size the error dialog, which opts out of
    // the platform's default dialog width.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colorStops = *arrayOf(
                        0f to lilacLight,
                        1f to mintCool
                    )
                ),
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The top padding adds the status bar height from SkUtils to the 16dp margin so the
        // toolbar clears the status bar. The bottom padding is 24dp when SkUtils reports
        // edge-to-edge and 64dp otherwise.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = SkUtils.getStatusBarHeight(context) + 16.dp,
                    end = 16.dp,
                    bottom = (if (SkUtils.isEdgeToEdgeEnabled(context)) 24f else 64f).dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The back icon returns to barcode scanning rather than finishing, so leaving this
            // page this way restarts the scan flow.
            SkedwayToolbar(
                title = stringResource(R.string.avail),
                backgroundColor = Color.Transparent,
                titleColor = simpleWhite,
                showLeftIcon = true,
                onLeftIconClick = onNavigateToBarcodeScan
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Loading is checked first, so while onLoading is true any error is held back. The
                // dialog appears only once loading ends with onError still set.
                if (uiState.onLoading) {
                    DotLoading()
                } else if (uiState.onError != null) {
                    // The empty onDismissRequest means back presses and outside taps do nothing.
                    // The OK button is the only way out of the error.
                    Dialog(
                        onDismissRequest = { },
                        properties = DialogProperties(usePlatformDefaultWidth = false)
                    ) {
                        // With usePlatformDefaultWidth off, the width is set by hand to leave 16dp
                        // on each side. For example, a 360dp screen gives a 328dp dialog. A null
                        // message is shown as an empty string.
                        GenericDialogView(
                            modifier = Modifier.width(screenWidth - 32.dp),
                            icon = null,
                            title = uiState.onError.title,
                            subtitle = null,
                            message = uiState.onError.message ?: "",
                            leftButton = null,
                            rightButton = Pair(
                                stringResource(R.string.ok),
                                {
                                    onNavigateToBarcodeScan()
                                }
                            )
                        )
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both this heading and the button below read the same EnrollState flag,
                        // so the text and the action always match. The flag comes from
                        // EnrollState, not from uiState.
                        Text(
                            text = stringResource(if (EnrollState.hasPresenceSensor) R.string.reconfigure_avail_title else R.string.configuration_completed_successfully),
                            color = mintBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )

                        // The click handler checks the flag again when tapped. With a presence
                        // sensor it starts enrollment again through onEnroll; without one it sends
                        // the user back to scan another device.
                        SimpleButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(if (EnrollState.hasPresenceSensor) R.string.reconfigure else R.string.set_up_another_device),
                            onClick = {
                                if (EnrollState.hasPresenceSensor) {
                                    onEnroll()
                                } else {
                                    onNavigateToBarcodeScan()
                                }
                            }
                        )

                        // Finish calls onFinish in both flag cases.
                        SimpleOutlineButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.action_finish),
                            onClick = {
                                onFinish()
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes a default EnrollUiState and relies on the no-op default callbacks, so the
 * buttons do nothing here.
 */
@Preview(showBackground = true)
@Composable
private fun GenerateQrCodeScreenPreview() {
    val context = LocalContext.current
    EnrollScreen(
        context = context,
        uiState = EnrollUiState()
    )
}
