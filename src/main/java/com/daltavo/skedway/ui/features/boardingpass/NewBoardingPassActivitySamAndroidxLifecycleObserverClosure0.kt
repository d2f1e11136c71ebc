/*
 * Wraps a plain function as a LiveData Observer, forwarding each onChanged value to it; equality
 * and hash code both come from the wrapped function, so two adapters around one function are
 * equal.
 */
package com.daltavo.skedway.ui.features.boardingpass

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/** Adapts a plain function to a LiveData [Observer]; equality follows the wrapped function. */
internal class NewBoardingPassActivitySamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; any other
        // type gives false.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
