/*
 * Koin definition that produces AnswerApi from a retrofit instance resolved out of the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.AnswerApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x14 : Function2<Scope, ParametersHolder, AnswerApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AnswerApi {
        // The lookup fails with a Koin error if no definition matches the retrofit argument's
        // type.
        return provideAnswerApi(retrofit = scope.get())
    }
}
