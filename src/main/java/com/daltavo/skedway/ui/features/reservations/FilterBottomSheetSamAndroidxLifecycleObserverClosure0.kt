/*
 * Adapts a plain function to an androidx Observer, passing each value that onChanged receives
 * straight to it.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FilterBottomSheetSamAndroidxLifecycleObserverClosure0(
	private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(t: Any?) {
		function.invoke(t)
	}

	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			// Two adapters are equal when they wrap the same function, and hashCode uses that same
			// delegate so the two stay consistent.
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override val functionDelegate: Function<*>
		get() = function

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
