/*
 * Koin definition that produces LockerApi from a retrofit instance resolved out of the current
 * scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.LockerApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x12 : Function2<Scope, ParametersHolder, LockerApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LockerApi {
        // The type requested from the scope is inferred from provideLockerApi's retrofit
        // parameter.
        return provideLockerApi(retrofit = scope.get())
    }
}
