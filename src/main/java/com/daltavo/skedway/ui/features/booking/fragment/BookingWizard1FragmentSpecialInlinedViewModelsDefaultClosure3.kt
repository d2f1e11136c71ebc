/*
 * Returns the view model store of a lazily resolved owner each time it is invoked.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // The first call resolves the owner; later calls reuse it.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return owner.getViewModelStore()
    }
}
