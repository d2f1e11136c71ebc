/*
 * Builds the force update dialog content by passing its two callbacks on to ForceUpdateInfo.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Dialog content forwarding both button actions to the dialog's callbacks
internal class ForceUpdateDialogForceUpdateDialogClosure4x1(private val onStartClick: () -> Unit, private val dirty: Int, private val onLaterClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each wrapper is remembered against its own callback, so a new lambda is made only when
        // that callback changes.
        ForceUpdateInfo(onStartClick = remember(onStartClick) { { onStartClick() } }, onLaterClick = remember(onLaterClick) { { onLaterClick() } })
    }
}
