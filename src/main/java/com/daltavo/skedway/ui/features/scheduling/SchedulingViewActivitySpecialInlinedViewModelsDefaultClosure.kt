/*
 * Lazily supplies the activity's default ViewModel factory, reading it at each invoke rather than
 * capturing it at construction.
 */
package com.daltavo.skedway.ui.features.scheduling

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SchedulingViewActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
