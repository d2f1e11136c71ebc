/*
 * Records the switch's latest checked value in the focus-mode UI state, keeping its other fields
 * unchanged.
 */
package com.daltavo.skedway.newapp.features.home

internal class FocusModeToggleCallback(private val viewModel: HomeViewModel): (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        viewModel._focusModeUiState.value = viewModel._focusModeUiState.value.copy(
            cachedIsChecked = isChecked
        )
    }
}
