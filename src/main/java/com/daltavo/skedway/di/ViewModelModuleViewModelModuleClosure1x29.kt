/*
 * Supplies a FusedLocationProviderClient, the Play Services location client, built from the
 * Android context held by Koin rather than from another scope definition.
 */
package com.daltavo.skedway.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x29 : (Scope, ParametersHolder) -> FusedLocationProviderClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FusedLocationProviderClient {
        // It returns the same type that ViewModelModuleViewModelModuleClosure1x3 requests from its
        // scope for NewHomeViewModel.
        return LocationServices.getFusedLocationProviderClient(scope.androidContext())
    }
}
