/*
 * Builds a NewHomeViewModel from three repositories and a FusedLocationProviderClient, each taken
 * from the Koin scope passed to invoke.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x3 : (Scope, ParametersHolder) -> NewHomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewHomeViewModel {
        // Unlike the HomeViewModel factory, this one passes no Android context; the four
        // dependencies are resolved left to right and must line up with the constructor's
        // parameter order.
        return NewHomeViewModel(
            scope.get<NewHomeRepository>(),
            scope.get<PrivacyPolicyRepository>(),
            scope.get<ProductRepository>(),
            scope.get<FusedLocationProviderClient>()
        )
    }
}
