/*
 * Detaches the given observer from the owner's lifecycle when Compose disposes the effect that
 * returned this result.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("unused")
private class SetupObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
