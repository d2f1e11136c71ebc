/*
 * Wraps an owner-producing function, so each invoke calls ownerProducer again without caching its
 * result.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard2MapFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
