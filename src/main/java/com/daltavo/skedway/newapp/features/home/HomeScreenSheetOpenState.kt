/*
 * Factory whose every call returns a new MutableState<Boolean> that starts as false.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object HomeScreenSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
