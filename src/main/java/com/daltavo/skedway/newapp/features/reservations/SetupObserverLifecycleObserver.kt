/*
 * Resets FilterEventsState.clickedBase to 0 when an observed lifecycle owner reaches ON_STOP and
 * ignores every other lifecycle event.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState

private object SetupObserverLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The counter lives on FilterEventsState, so every reader of clickedBase sees 0 after
            // the owner stops.
            Lifecycle.Event.ON_STOP -> FilterEventsState.clickedBase = 0
            else -> Unit
        }
    }
}
