/*
 * Koin definition that produces SpaceApi by passing a scope-resolved retrofit instance to
 * provideSpaceApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.SpaceApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x13 : Function2<Scope, ParametersHolder, SpaceApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SpaceApi {
        // Values passed through parameters are ignored, and only the scope lookup supplies this
        // call.
        return provideSpaceApi(retrofit = scope.get())
    }
}
