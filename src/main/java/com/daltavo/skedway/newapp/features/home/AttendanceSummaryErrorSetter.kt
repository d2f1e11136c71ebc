/*
 * Callback that writes the given value into the attendance summary's fetched flag and leaves every
 * other field of the state unchanged.
 */
package com.daltavo.skedway.newapp.features.home

internal class AttendanceSummaryErrorSetter(private val viewModel: HomeViewModel) :
    (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        viewModel._attendanceSummaryUiState.value =
            viewModel._attendanceSummaryUiState.value.copy(
                isFetched = boolean
            )
    }
}
