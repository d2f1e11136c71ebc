/*
 * A lifecycle observer that forwards each event, together with its owner, to a handler held in a
 * Compose State.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleEventForwarder(
    private val eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // The handler is read from value when each event arrives, so whichever handler the State
        // holds at that moment receives it.
        eventHandler.value.invoke(source, event)
    }
}
