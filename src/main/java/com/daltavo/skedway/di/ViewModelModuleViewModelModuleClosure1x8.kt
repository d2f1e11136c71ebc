/*
 * Creates a SignInEmailViewModel, passing it the SignInEmailRepository resolved from the Koin
 * scope it is invoked with.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.SignInEmailRepository
import com.daltavo.skedway.ui.features.signin.email.SignInEmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x8 : (Scope, ParametersHolder) -> SignInEmailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInEmailViewModel {
        // Each invoke returns a new instance built from a single lookup of the repository.
        return SignInEmailViewModel(
            scope.get<SignInEmailRepository>()
        )
    }
}
