/*
 * Supplies CreationExtras for view model creation when invoked.
 */
package com.daltavo.skedway.ui.features.scheduling

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SchedulingViewActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Uses the caller's producer first; if it is absent or returns null, falls back to the
        // activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
