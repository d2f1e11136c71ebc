/*
 * Builds the CreationExtras for a ViewModel lookup by trying the given producer, then the owner's
 * default extras, then an empty set.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class BookingWizard3FragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
)
    : () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no producer is given or the producer returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
