/*
 * Composes an error dialog for the given error type inside a MaterialTheme and keeps it up until
 * the user closes it. A remembered Boolean state, created as true on first composition, gates the
 * dialog, and the theme content reads it on each recomposition. The close action flips that state
 * to false, which removes the dialog on the next recomposition, and then finishes the activity
 * passed in.
 */
package com.daltavo.skedway.ui.features.home

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.alerts.SkErrorDialog
import com.daltavo.skedway.ui.compose.components.SkErrorType

internal class MainActivitySetupErrorClosure1x1x1(
    private val errorType: SkErrorType,
    private val activity: MainActivity
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When changed, masked with 0xb, equals 2 and the composer is skipping, the whole group is
        // reused without running the body or starting a trace.
        if((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(-47564138, changed, -1, "com.daltavo.skedway.ui.features.home.MainActivity.setupError.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:311)")
            }
            // Dialog visibility, remembered across recompositions
            var remembered = composer.rememberedValue()
            // Composer.Empty means no value is stored yet, so the state is made only once here;
            // later recompositions get the same instance, which keeps a closed dialog hidden.
            if(remembered == Composer.Empty) {
                remembered = mutableStateOf(true)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val showDialog = remembered as MutableState<Boolean>
            MaterialTheme(
                null,
                null,
                null,
                composableLambda(composer, -1930087062, true) { dialogComposer: Composer, dialogChanged: Int ->
                    if((dialogChanged and 0xb) == 2 && dialogComposer.skipping) {
                        dialogComposer.skipToGroupEnd()
                    } else {
                        if(isTraceInProgress()) {
                            traceEventStart(-1930087062, dialogChanged, -1, "com.daltavo.skedway.ui.features.home.MainActivity.setupError.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:313)")
                        }
                        if(showDialog.value) {
                            SkErrorDialog(
                                errorType,
                                R.string.action_close,
                                {
                                    // Toggling from true always gives false here, because the
                                    // close action only exists while showDialog is true.
                                    showDialog.value = !showDialog.value
                                    activity.finish()
                                },
                                dialogComposer,
                                SkErrorType.`$stable`,
                                0
                            )
                        }
                        if(isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
                composer,
                3072,
                7,
            )
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
