/*
 * Each call returns the same fragment that was passed in when this object was built.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.fragment.app.Fragment

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment
) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}
}
