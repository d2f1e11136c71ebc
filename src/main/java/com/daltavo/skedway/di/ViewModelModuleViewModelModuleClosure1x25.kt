/*
 * Koin factory function that assembles a HomeViewModel from the Android context and four
 * repositories, all resolved from the scope it is invoked with.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.features.home.HomeViewModel
import com.daltavo.skedway.newapp.network.repository.HomeRepository
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x25 : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        // The arguments are positional and evaluated left to right, so this order must match the
        // constructor; androidContext throws if Koin was started without one, before any
        // repository is looked up.
        return HomeViewModel(
            scope.androidContext(),
            scope.get<HomeRepository>(),
            scope.get<NewHomeRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PrivacyPolicyRepository>()
        )
    }
}
