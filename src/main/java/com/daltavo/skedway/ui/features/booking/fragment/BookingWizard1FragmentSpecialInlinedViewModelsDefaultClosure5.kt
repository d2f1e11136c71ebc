/*
 * Picks the ViewModelProvider.Factory to use. It takes the lazily resolved owner's default factory
 * when the owner offers one, and otherwise the given fragment's own default factory.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure5(private val thisViewModels: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {

            val owner = ownerDelegate.value
            // The as? cast yields null for owners that don't implement
            // HasDefaultViewModelProviderFactory, so the fragment's factory is used instead.
            val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            val defaultViewModelProviderFactory = factoryOwner?.defaultViewModelProviderFactory
            val factory = defaultViewModelProviderFactory ?: thisViewModels.getDefaultViewModelProviderFactory()
            return factory
    }
}
