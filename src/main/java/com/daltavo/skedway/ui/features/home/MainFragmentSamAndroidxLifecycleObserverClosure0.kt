/*
 * Wraps a function as an androidx lifecycle Observer that forwards every value to it, with
 * identity taken from the function.
 */
package com.daltavo.skedway.ui.features.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Used to adapt lambda to Observer type; equality follows the wrapped function
 */
internal class MainFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override val functionDelegate: Function<*>
    get() = function

  override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
   * of one function match; hashCode uses the same delegate.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  override fun hashCode(): Int = functionDelegate.hashCode()
}
