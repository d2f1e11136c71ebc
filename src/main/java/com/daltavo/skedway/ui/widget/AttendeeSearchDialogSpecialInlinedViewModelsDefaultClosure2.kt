/*
 * Function object that forwards each invoke to the wrapped producer, so the owner is fetched anew
 * each time instead of cached.
 */
package com.daltavo.skedway.ui.widget

import androidx.lifecycle.ViewModelStoreOwner

class AttendeeSearchDialogSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
