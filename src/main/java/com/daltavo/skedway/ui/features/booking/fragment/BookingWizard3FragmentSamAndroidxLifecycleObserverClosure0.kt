/*
 * Adapts a one-argument function into a LiveData Observer, handing every changed value straight to
 * that function.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/* wraps a function as a LiveData observer */
internal class BookingWizard3FragmentSamAndroidxLifecycleObserverClosure0(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two such observers are equal when they wrap the same function, whatever wrapper instance
     * holds it.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function so that hashCode agrees with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
