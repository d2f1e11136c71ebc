/*
 * Function object that returns the activity's ViewModelStore on each call, scoping ViewModels to
 * that activity.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
