/*
 * Function object returning the view model store of a lazily resolved owner. The owner is resolved
 * on the first invoke, and each call reads its current store.
 */
package com.daltavo.skedway.ui.widget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AttendeeSearchDialogSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
