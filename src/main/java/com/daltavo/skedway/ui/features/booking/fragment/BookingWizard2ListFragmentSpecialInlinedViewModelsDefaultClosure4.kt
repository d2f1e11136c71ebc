/*
 * Supplies CreationExtras, preferring extrasProducer, then the lazy owner's default extras, and
 * falling back to CreationExtras.Empty.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class BookingWizard2ListFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or a null result from it, falls through to the owner.
        extrasProducer?.invoke()?.let { return it }

        val owner = ownerDelegate.value
        // Owners without HasDefaultViewModelProviderFactory get Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
