/*
 * Returns the captured fragment on every call, acting as a producer of that fragment.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.fragment.app.Fragment

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure11(
    private val fragment: Fragment
) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}
}
