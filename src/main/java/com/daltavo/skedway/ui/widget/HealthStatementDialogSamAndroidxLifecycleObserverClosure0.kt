/*
 * Wraps a Kotlin lambda as a lifecycle Observer and forwards each onChanged value to it. Through
 * FunctionAdapter, wrappers around the same function are equal and share a hash code.
 */
package com.daltavo.skedway.ui.widget

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class HealthStatementDialogSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * The other object must be both an Observer and a FunctionAdapter before the delegates are
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
