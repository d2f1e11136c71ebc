/*
 * Composes the force-update dialog for the given activity. Its first action sends the user to the
 * Play Store through the activity, and its second finishes the activity. Like the other composable
 * bodies here, it skips its content when the changed flags and the composer allow reuse. It
 * brackets its work with trace events only while tracing is on.
 */
package com.daltavo.skedway.ui.features.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.app.extension.goToPlayStore
import com.daltavo.skedway.ui.compose.alerts.ForceUpdateDialog

internal class MainActivityShowForceUpdateDialogClosure1x1x1(
    private val activity: MainActivity
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(-1268738403, changed, -1, "com.daltavo.skedway.ui.features.home.MainActivity.showForceUpdateDialog.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:332)")
            }
            ForceUpdateDialog(
                { activity.goToPlayStore() },
                { activity.finish() },
                composer,
                0,
                0
            )
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
