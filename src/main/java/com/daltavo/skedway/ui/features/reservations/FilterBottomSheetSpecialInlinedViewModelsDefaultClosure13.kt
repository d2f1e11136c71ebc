/*
 * Provides the view-model store of an owner that is resolved lazily.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		// Reading value resolves the owner on first use, and later calls get the same instance.
		val owner = ownerDelegate.value
		return owner.viewModelStore
	}
}
