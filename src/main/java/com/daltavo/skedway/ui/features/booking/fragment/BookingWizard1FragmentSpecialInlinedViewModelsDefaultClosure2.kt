/*
 * Stores an untyped producer through an unchecked cast that cannot fail at construction. Each call
 * casts the produced value to ViewModelStoreOwner and throws ClassCastException if it is not one.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner

class BookingWizard1FragmentSpecialInlinedViewModelsDefaultClosure2 : Function0<ViewModelStoreOwner> {
    private val ownerProducer: Function0<Any>

    @Suppress("UNCHECKED_CAST")
    constructor(ownerProducer: Function0<*>) {
        this.ownerProducer = ownerProducer as Function0<Any>
    }

    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
