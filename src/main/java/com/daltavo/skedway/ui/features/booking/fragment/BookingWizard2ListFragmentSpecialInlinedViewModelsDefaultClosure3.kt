/*
 * Supplies the ViewModelStore of an owner held in a Lazy.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class BookingWizard2ListFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call resolves the owner, and later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
