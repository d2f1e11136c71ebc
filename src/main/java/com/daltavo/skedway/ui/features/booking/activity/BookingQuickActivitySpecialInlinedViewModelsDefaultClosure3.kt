/*
 * Produces the CreationExtras used when creating a view model for the activity.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BookingQuickActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val componentActivity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A given producer wins; when it is absent or returns null, the activity's default extras
        // are used.
        return extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
    }
}
