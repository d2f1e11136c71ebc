/*
 * Composable lambda that renders PrivacyPoliceContent with the stored policy text and a remembered
 * action wrapping onReadClick and showDialog.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PrivacyPoliceDialogPrivacyPoliceDialogClosure3x1(
    private val policyContent: String,
    private val onReadClick: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Runs the caller's callback, then closes the dialog
        val read = remember(onReadClick, showDialog) {
            {
                onReadClick()
                showDialog.value = false
            }
        }

        PrivacyPoliceContent(policyContent, read)
    }
}
