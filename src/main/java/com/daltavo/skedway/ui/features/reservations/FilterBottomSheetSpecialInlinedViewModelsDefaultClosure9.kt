/*
 * Produces CreationExtras in fallback order: the caller's producer, then the lazy owner's default
 * extras, then CreationExtras.Empty, giving a non-null result on every call.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FilterBottomSheetSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// If the producer is null or yields null, the owner Lazy is forced and cast. An owner
		// lacking default extras ends at Empty.
		return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
				?: CreationExtras.Empty
	}
}
