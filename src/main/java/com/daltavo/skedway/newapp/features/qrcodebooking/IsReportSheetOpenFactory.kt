/*
 * Factory giving a new Compose state flag set to false on each call, so every caller gets its own
 * toggle.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsReportSheetOpenFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
