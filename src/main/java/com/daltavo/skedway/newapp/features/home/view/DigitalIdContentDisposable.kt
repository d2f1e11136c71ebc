/*
 * Serves as a Compose DisposableEffectResult: when the effect leaves composition, dispose runs the
 * stop callback, then calls toggleScreenshotProtection(false) on the held activity.
 */
package com.daltavo.skedway.newapp.features.home.view

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import com.daltavo.skedway.app.extension.toggleScreenshotProtection

class DigitalIdContentDisposable(
    private val onStopDigitalIdGeneration: () -> Unit,
    private val activity: Activity
) :
    DisposableEffectResult {
    override fun dispose() {
        onStopDigitalIdGeneration.invoke()
        activity.toggleScreenshotProtection(false)
    }
}
