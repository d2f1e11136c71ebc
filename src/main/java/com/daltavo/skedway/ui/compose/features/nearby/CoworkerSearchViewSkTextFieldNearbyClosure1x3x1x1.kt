/*
 * Sets the shared flag to true so that composables reading this MutableState recompose and can
 * react.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.runtime.MutableState

// Opens the info dialog.
internal class CoworkerSearchViewSkTextFieldNearbyClosure1x3x1x1(
    private val showInfoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = true
    }
}
