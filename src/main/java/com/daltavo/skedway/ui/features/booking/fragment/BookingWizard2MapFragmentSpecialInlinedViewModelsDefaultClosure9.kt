/*
 * Picks the CreationExtras used when a ViewModel is built.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class BookingWizard2MapFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * Three sources are tried in order. First come the extras from extrasProducer, if it is given
     * and returns non-null. Next come the owner's default extras, if it implements
     * HasDefaultViewModelProviderFactory. Last comes CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
