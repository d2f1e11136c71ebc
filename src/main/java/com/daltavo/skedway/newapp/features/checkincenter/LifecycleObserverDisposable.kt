/*
 * A Compose effect result whose dispose removes the stored observer from the stored lifecycle, so
 * events stop reaching the observer once the effect ends.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
