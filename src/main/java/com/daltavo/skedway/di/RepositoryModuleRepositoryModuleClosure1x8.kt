/*
 * Koin definition function that builds SignInEmailRepositoryImpl around the SignInEmailApi
 * resolved from the calling scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.SignInEmailApi
import com.daltavo.skedway.repository.impl.SignInEmailRepositoryImpl
import com.daltavo.skedway.repository.subscription.SignInEmailRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x8 :
    Function2<Scope, ParametersHolder, SignInEmailRepository> {
    /**
     * The API is looked up on every invoke, so it follows whatever SignInEmailApi definition is
     * loaded at that moment.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignInEmailRepository =
        SignInEmailRepositoryImpl(scope.get<SignInEmailApi>())
}
