/*
 * Picks the view model factory, preferring the store owner's default factory over the fragment's
 * own.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/* owner's default factory, falling back to the fragment's */
class BookingWizard3FragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading the owner here resolves its lazy value; an owner that does not offer a default
     * factory makes the fragment's default factory the result.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value
        .let { owner -> owner as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
}
