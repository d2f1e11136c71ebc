/*
 * Produces the creation extras for a view model. A caller-supplied producer comes first, then the
 * lazily resolved owner's default extras, then an empty set.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val function: (() -> CreationExtras)? = extrasProducer
        // A null producer, or one that returns null, falls through to the owner lookup.
        val producedExtras: CreationExtras? = function?.invoke()
        return producedExtras ?: run {
            val owner = ownerDelegate.value
            // The as? cast yields null for owners without HasDefaultViewModelProviderFactory,
            // which ends in CreationExtras.Empty.
            val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            val defaultExtras = factoryOwner?.defaultViewModelCreationExtras
            val extras = defaultExtras ?: CreationExtras.Empty
            extras
        }
    }
}
