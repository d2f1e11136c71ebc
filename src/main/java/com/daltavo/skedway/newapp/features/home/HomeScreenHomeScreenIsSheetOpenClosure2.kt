/*
 * Provides a factory that returns a new Compose MutableState flag, starting false, on each call.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

internal object HomeScreenHomeScreenIsSheetOpenClosure2 : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
