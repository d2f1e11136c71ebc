/*
 * Wraps a one-argument function as a LiveData Observer whose onChanged passes each value straight
 * to it.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BookingQuickActivitySamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers of one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
