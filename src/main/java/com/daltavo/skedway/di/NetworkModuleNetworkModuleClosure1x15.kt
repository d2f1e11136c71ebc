/*
 * Koin definition that produces UserAccountApi by handing provideUserAccountApi a retrofit
 * instance from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.UserAccountApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x15 : Function2<Scope, ParametersHolder, UserAccountApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UserAccountApi {
        // scope.get infers its type from the retrofit argument, and any values in parameters are
        // ignored.
        return provideUserAccountApi(retrofit = scope.get())
    }
}
