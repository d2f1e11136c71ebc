package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.MutableState

// Flips the password visibility state of the text field.
private class SkedwayTextFieldVisibilityToggle(
    private val visiblePass: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        visiblePass.value = !visiblePass.value
    }
}
