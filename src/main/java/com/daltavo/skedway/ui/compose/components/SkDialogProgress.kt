/*
 * Shows a modal dialog containing only an indeterminate spinner, which the user cannot dismiss.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun SkDialogProgress() {
    // The caller closes it by no longer composing it, since back press and outside taps are
    // disabled and the dismiss callback does nothing.
    Dialog(
        onDismissRequest = { },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        CircularProgressIndicator()
    }
}
