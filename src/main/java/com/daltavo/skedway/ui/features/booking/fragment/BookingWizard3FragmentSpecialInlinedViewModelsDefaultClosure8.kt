/*
 * Hands out the view model store of the lazily resolved owner, fetched again on each invocation.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/* supplies the owner's view model store */
class BookingWizard3FragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Reading the value initialises the lazy owner if nothing has done so yet.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
