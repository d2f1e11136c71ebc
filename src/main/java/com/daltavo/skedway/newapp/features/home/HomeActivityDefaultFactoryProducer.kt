/*
 * Function object that returns the activity's default ViewModelProvider.Factory, reading it on
 * each call rather than capturing it at construction.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeActivityDefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
