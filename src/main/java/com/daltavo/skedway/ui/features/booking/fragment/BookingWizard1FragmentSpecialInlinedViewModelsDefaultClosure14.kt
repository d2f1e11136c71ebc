/*
 * Chooses the CreationExtras for building a view model. A non-null result from extrasProducer
 * comes first. Otherwise it uses the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty when it does not.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure14(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall through to the owner
        // check.
        extrasProducer?.invoke()?.run { return this }
        return if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
