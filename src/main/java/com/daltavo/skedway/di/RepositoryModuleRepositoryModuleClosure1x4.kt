/*
 * Koin definition function that builds DigitalIdRepositoryImpl, passing it the DigitalIdApi
 * resolved from the scope by named argument.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.DigitalIdApi
import com.daltavo.skedway.repository.impl.DigitalIdRepositoryImpl
import com.daltavo.skedway.repository.subscription.DigitalIdRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x4 : Function2<Scope, ParametersHolder, DigitalIdRepository> {
    /**
     * Each call constructs a new instance, and whether that instance is reused depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DigitalIdRepository {
        return DigitalIdRepositoryImpl(
            digitalIdApi = scope.get<DigitalIdApi>()
        )
    }
}
