/*
 * Returns the ViewModelStore of the lazily resolved owner, which forces the lazy to initialize on
 * the first call.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
