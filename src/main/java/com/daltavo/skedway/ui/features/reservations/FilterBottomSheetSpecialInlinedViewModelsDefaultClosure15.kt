/*
 * Picks the view-model factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's default factory.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// The safe cast gives null for an owner that offers no default factory, so that case falls
		// through to the fragment.
		val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
		return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}
