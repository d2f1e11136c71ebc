/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, read when invoked rather than
 * when this object is built.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookingQuickActivitySpecialInlinedViewModelsDefaultClosure(private val componentActivity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
