/*
 * Wraps an owner-producing function and calls it again on every invoke, so this class caches no
 * owner.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.ViewModelStoreOwner

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner {
		return ownerProducer.invoke()
	}
}
