/*
 * Wraps a Kotlin function as a LiveData Observer and hands each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two wrappers around one function compare equal.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class BookingWizard1FragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
