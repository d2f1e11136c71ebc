/*
 * Koin definition that produces MyGroupsApi from a retrofit instance resolved out of the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.MyGroupsApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x16 : Function2<Scope, ParametersHolder, MyGroupsApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyGroupsApi {
        // Values passed through parameters are ignored, so only the scope lookup feeds this call.
        return provideMyGroupsApi(retrofit = scope.get())
    }
}
