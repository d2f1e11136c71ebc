/*
 * Returns the activity's ViewModelStore, read fresh at each invoke rather than captured when the
 * supplier is built.
 */
package com.daltavo.skedway.ui.features.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
