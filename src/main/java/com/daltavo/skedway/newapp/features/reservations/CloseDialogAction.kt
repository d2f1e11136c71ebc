/*
 * Callable that hides a dialog by setting its shared visibility state to false.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(
    private val isDisplayDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isDisplayDialog.value = false
    }
}
