/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading the property at
 * each invoke rather than capturing it up front.
 */
package com.daltavo.skedway.ui.features.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
