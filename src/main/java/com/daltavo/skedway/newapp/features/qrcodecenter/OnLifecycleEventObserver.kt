/*
 * Lifecycle observer that calls whatever handler the Compose State holds when each event arrives,
 * so a replaced handler takes effect without re-registering the observer; the owner and event are
 * passed through unchanged.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnLifecycleEventObserver(
    private val eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>
) : LifecycleEventObserver {

    // Forwards to the latest handler held by the state
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        eventHandler.value(owner, event)
    }
}
