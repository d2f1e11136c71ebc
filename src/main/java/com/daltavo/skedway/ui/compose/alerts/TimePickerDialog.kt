/*
 * Gives a time picker its frame: the caller's content on top, then a row with an optional toggle
 * on the left and Cancel and OK on the right. It holds no time value. Whatever picker state the
 * content uses has to live with the caller, and onConfirm reads it from there.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun TimePickerDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    toggle: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // A back press or an outside tap calls onDismiss, just like the Cancel button. The caller
    // therefore handles one path for closing without a choice.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(24.dp), color = simpleWhite) {
            Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The content comes first so it takes the top of the column. The button row is
                // always drawn under it.
                content()
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    toggle()
                    // The weighted spacer takes up all free width, which pins both buttons to the
                    // right edge. With the default empty toggle, the left side is blank.
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(id = R.string.action_cancel), color = mintBlack, fontSize = 15.sp, fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold)
                    }
                    // OK only calls onConfirm. Closing the dialog afterwards is up to the caller.
                    TextButton(onClick = onConfirm) {
                        Text(stringResource(id = R.string.ok), color = mintBlack, fontSize = 15.sp, fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}
