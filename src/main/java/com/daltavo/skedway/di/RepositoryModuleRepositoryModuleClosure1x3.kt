/*
 * Koin definition function that builds NewHomeRepositoryImpl around the NewHomeApi resolved from
 * the calling scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.NewHomeApi
import com.daltavo.skedway.repository.impl.NewHomeRepositoryImpl
import com.daltavo.skedway.repository.subscription.NewHomeRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x3 :
    Function2<Scope, ParametersHolder, NewHomeRepository> {
    /**
     * Fails with a Koin resolution error rather than returning null when no NewHomeApi definition
     * is reachable from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewHomeRepository =
        NewHomeRepositoryImpl(scope.get<NewHomeApi>())
}
