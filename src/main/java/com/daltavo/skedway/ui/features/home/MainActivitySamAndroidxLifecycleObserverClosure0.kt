/*
 * Wraps a receiver-style lambda as an androidx lifecycle Observer, so each change runs the lambda
 * on the new value.
 */
package com.daltavo.skedway.ui.features.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivitySamAndroidxLifecycleObserverClosure0<T>(
    private val function: T.() -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = t.function()

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the same delegate that equals compares, so equal adapters hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
