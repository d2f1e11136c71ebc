/*
 * Disposal hook for a Compose effect: when the effect is disposed, it removes the stored observer
 * from the stored lifecycle, which ends that observer's event callbacks.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class OnLifecycleEventDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
