/*
 * Shows a modal notice that a scheduling was booked: a round check icon, a centred success message
 * and a small OK button on a white card with rounded corners. It keeps no state of its own. The
 * caller decides when it is shown and hides it in onConfirm.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRoundMini
import com.daltavo.skedway.ui.compose.components.SkIconRound
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkSuccessDialog(onConfirm: () -> Unit) {
    // Dismissing the dialog with back or an outside tap also calls onConfirm, so it counts the
    // same as pressing OK. The dialog stays on screen while it is composed, so onConfirm must stop
    // composing it.
    Dialog(onDismissRequest = onConfirm) {
        Surface(shape = RoundedCornerShape(16.dp), color = simpleWhite) {
            Column(
                modifier = Modifier.padding(32.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon, text and button are stacked in a centred column. The text's 24dp vertical
                // padding is the only gap between them.
                SkIconRound(icon = painterResource(R.drawable.ic_check))
                Text(
                    modifier = Modifier.padding(vertical = 24.dp),
                    text = stringResource(R.string.success_scheduling_booked),
                    color = mintBlack,
                    fontSize = 20.sp,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Center
                )
                SkButtonRoundMini(text = R.string.ok, action = onConfirm)
            }
        }
    }
}
