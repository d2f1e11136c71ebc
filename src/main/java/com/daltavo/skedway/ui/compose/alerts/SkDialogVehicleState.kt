/*
 * Shows a modal dialog about a vehicle's state, with a round icon on a background color the caller
 * picks, a centered message from a string resource, and one OK button. The dialog keeps no
 * visibility state. It stays on screen while the caller keeps composing it, and the button's
 * callback tells the caller to stop.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.components.SkIconRound
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * msg must be a valid string resource id, because it is resolved during composition. This code
 * only ever passes true to confirmBack.
 */
@Composable
fun SkDialogVehicleState(
    iconBackgroundColor: Color,
    @StringRes msg: Int,
    confirmBack: (Boolean) -> Unit,
) {
    // The dismiss handler is empty, so back presses and taps outside the dialog leave it open.
    // Only the OK button signals the caller.
    Dialog(onDismissRequest = {}) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier =
                    Modifier
                        .padding(32.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
            ) {
                // The drawable is fixed; callers change only its background color.
                SkIconRound(iconBackgroundColor, icon = painterResource(R.drawable.ic_new_simple_parking))
                Text(
                    text = stringResource(msg),
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = greyDark,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Center,
                )
                // Each tap calls confirmBack(true), including repeated taps before the caller
                // removes the dialog.
                SkButtonRound(
                    text = R.string.ok,
                    action = { confirmBack(true) },
                )
            }
        }
    }
}
