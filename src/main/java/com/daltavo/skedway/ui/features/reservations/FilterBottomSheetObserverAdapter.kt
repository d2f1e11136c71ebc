/*
 * Wraps a one-argument function as a lifecycle Observer that passes each changed value straight to
 * it.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter function para observers
 */
internal class FilterBottomSheetObserverAdapter(
  private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
  override val functionDelegate: Function<*>
    get() = function

  override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
   * of one function count as one observer, and hashCode agrees.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
