/*
 * Each call flips the boolean held in the given MutableState in place, so two calls restore its
 * starting value.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.MutableState

// Toggles the password visibility state.
internal class SkedwayTextFieldSkedwayTextFieldClosure1x3x1x1(
    private val visiblePassDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visiblePassDelegate.value = !visiblePassDelegate.value
    }
}
