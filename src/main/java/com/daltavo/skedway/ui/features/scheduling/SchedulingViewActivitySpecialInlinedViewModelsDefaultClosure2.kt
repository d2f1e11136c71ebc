/*
 * Yields the activity's ViewModelStore, reading it at each invoke rather than capturing it when
 * the closure is built.
 */
package com.daltavo.skedway.ui.features.scheduling

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SchedulingViewActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
