/*
 * Turns an untyped owner producer into one typed as ViewModelStoreOwner.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerProducer: () -> Any) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the producer yields a non-owner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner
    }
}
