/*
 * Koin definition that produces SignInEmailApi from a retrofit instance resolved out of the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.SignInEmailApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x10 : Function2<Scope, ParametersHolder, SignInEmailApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SignInEmailApi {
        // scope.get takes its lookup type from the retrofit argument and throws if the scope has
        // no matching definition.
        return provideSignInEmailApi(retrofit = scope.get())
    }
}
