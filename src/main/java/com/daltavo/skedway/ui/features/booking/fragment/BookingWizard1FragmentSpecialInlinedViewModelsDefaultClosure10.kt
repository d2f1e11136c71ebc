/*
 * Picks the factory for building view models. It uses the lazily resolved owner's default factory
 * when that owner implements HasDefaultViewModelProviderFactory, and otherwise falls back to the
 * fragment's default factory. Reading ownerDelegate.value resolves the lazy owner on the first
 * call.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val factoryPromise =
            if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        return factoryPromise
    }
}
