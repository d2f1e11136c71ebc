/*
 * Shows a near-full-screen modal that renders privacy policy HTML and closes only through its
 * confirm button. PrivacyPoliceDialog keeps a remembered visibility flag and ignores dismiss
 * requests. PrivacyPoliceContent lays out three stacked sections: a logo and title header, a
 * scrollable policy block, and a confirmation text with a button. The button's callback first runs
 * the caller's onReadClick, then clears the flag so the Dialog leaves composition.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRoundMini
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.theme.fontManrope
import com.google.android.material.textview.MaterialTextView

@Composable
fun PrivacyPoliceDialog(policyContent: String, onReadClick: () -> Unit = {}) {
    // Screen size in dp from the current configuration; the Surface is sized 24dp smaller in each
    // direction, so an 800dp-tall screen gives a 776dp-tall dialog.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Remembered without keys, so once set to false it stays false while this composable remains
    // in composition; showing the dialog again needs the caller to remove and re-add it.
    val showDialog = remember { mutableStateOf(true) }

    // When the flag is false nothing is emitted, which removes the Dialog window.
    if (showDialog.value) {
        // usePlatformDefaultWidth is false so the platform's default dialog width limit does not
        // cap the explicit Surface size below.
        Dialog(
            // The dialog stays open until the policy is confirmed
            onDismissRequest = { showDialog.value = true },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(
                modifier = Modifier.size(
                    width = screenWidth - 24.dp ,
                    height = screenHeight - 24.dp
                ),
                shape = RoundedCornerShape(16.dp),
                color = Color.White
            ) {
                // Trailing lambda is the button action; onReadClick runs before the flag is
                // cleared, so the caller is notified while the dialog is still composed.
                PrivacyPoliceContent(policyContent) {
                    onReadClick()
                    showDialog.value = false
                }
            }
        }
    }
}

@Composable
fun PrivacyPoliceContent(policyContent: String, onStartClick: () -> Unit = {}) {
    // The middle section carries weight(1f), so it takes the height left after the header and
    // footer are measured, and the policy area grows or shrinks with the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Logo fixed at 170dp wide, centered in the header column.
            Image(
                painter = painterResource(id = R.drawable.logo_app),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .width(170.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.privacy_police_title),
                color = mintBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontManrope,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.privacy_police_subtitle),
                color = mintBlack,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontManrope,
                textAlign = TextAlign.Justify
            )
        }

        // Scrollable Text Block
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box fills the weighted area and scrolls vertically, so a policy longer than the
            // space left scrolls inside the grey rounded block while the header and button stay in
            // place.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(greyThin, RoundedCornerShape(16.dp))
                    .verticalScroll(rememberScrollState())
            ) {
                // factory creates the MaterialTextView once; update runs after creation and again
                // whenever policyContent changes, because that read inside update is tracked by
                // Compose.
                AndroidView(
                    factory = { context ->
                        // Create a MaterialTextView
                        MaterialTextView(context)
                    },
                    modifier = Modifier
                        .padding(16.dp),
                    update = { textView ->
                        // Handle HTML formatting using HtmlCompat
                        textView.text = HtmlCompat.fromHtml(policyContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                )
            }
        }

        // Footer column sized to its content, so it keeps its natural height beneath the weighted
        // policy block.
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                text = stringResource(R.string.privacy_police_confirm_title),
                color = mintBlack,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontManrope,
                textAlign = TextAlign.Justify
            )
            // Pressing the button invokes onStartClick, which inside PrivacyPoliceDialog is the
            // lambda that notifies the caller and hides the dialog.
            SkButtonRoundMini(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = R.string.i_read_and_understood,
                verticalPaddingValues = 8.dp,
                action = onStartClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PrivacyPoliceDialogPreview() {
    // The flag starts true, so the preview renders the dialog open; onReadClick falls back to its
    // empty default.
    PrivacyPoliceDialog(policyContent = "Policy Content Text")
}
