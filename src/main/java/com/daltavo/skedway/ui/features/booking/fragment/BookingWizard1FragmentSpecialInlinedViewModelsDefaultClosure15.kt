/*
 * Chooses the factory used to build view models. When the lazily resolved owner implements
 * HasDefaultViewModelProviderFactory, its default factory is used; otherwise the fragment's is
 * used. Both fields are set once in the constructor and never reassigned.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure15 : Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>) {
        this.fragment = fragment
        this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): ViewModelProvider.Factory {
        // Each call reads ownerDelegate.value, so the owner is resolved at the first invoke rather
        // than at construction.
        val factoryPromise =
            if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        return factoryPromise
    }
}
