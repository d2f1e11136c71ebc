/*
 * Shows a modal info dialog with an icon, a title, a subtitle, a body text and an OK button, all
 * inside a white rounded card. Pressing OK calls `confirmBack(true)`, and the dialog keeps no
 * visibility state of its own, so the caller decides when it goes away. A preview renders it with
 * an empty callback.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.components.SkIconRound
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * `confirmBack` is only ever called with `true`, from the OK button, so the caller must stop
 * composing this dialog in that callback.
 */
@Composable
fun SkInfoDialog(confirmBack: (Boolean) -> Unit) {

    // The empty `onDismissRequest` means a back press or a tap outside reports dismissal but
    // changes nothing, so OK is the only way out.
    Dialog(onDismissRequest = {}, content = {

        Surface(
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ){
            // Content gets 32dp padding on every side and is centered horizontally, and
            // `wrapContentHeight` lets the card grow with the body text.
            Column(modifier =
            Modifier
                .padding(32.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                SkIconRound(icon = painterResource(id = R.drawable.ic_info))

                // The title sits 12dp below the icon.
                Text(
                    text = stringResource(id = R.string.settings_title),
                    modifier = Modifier.padding(top = 12.dp),
                    color = mintBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.functionality),
                    color = mintBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Center
                )

                // Unlike the centered texts, the body is start-aligned and has 16dp above and
                // below, separating it from the subtitle and the button.
                Text(
                    text = stringResource(id = R.string.settings_content),
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = mintBlack,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Start
                )

                // Keying `remember` on `confirmBack` keeps one lambda across recompositions, but a
                // new callback yields a new lambda so a stale one is never invoked.
                val onOkClick = remember(confirmBack) { { confirmBack(true) } }
                SkButtonRound(text = R.string.ok, verticalPaddingValues = 20.dp, action = onOkClick)

            }
        }
    })


}
@Preview(showSystemUi = true)
@Composable
private fun SkInfoDialogPreview() {

    // With an empty callback, OK does nothing in the preview.
    SkInfoDialog { }

}
