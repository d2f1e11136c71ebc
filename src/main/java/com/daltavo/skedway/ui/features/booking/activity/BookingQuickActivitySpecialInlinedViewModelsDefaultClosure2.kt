/*
 * Hands back the activity's ViewModelStore on each call, so any view model obtained through it
 * lives as long as that store.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookingQuickActivitySpecialInlinedViewModelsDefaultClosure2(private val componentActivity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
