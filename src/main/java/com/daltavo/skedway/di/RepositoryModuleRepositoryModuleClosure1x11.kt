/*
 * Koin definition function that binds NewSpaceRepository to SpaceRepositoryImpl; the two names
 * differ, so lookups must ask for NewSpaceRepository.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.SpaceRepositoryImpl
import com.daltavo.skedway.repository.subscription.NewSpaceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x11 : Function2<Scope, ParametersHolder, NewSpaceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewSpaceRepository {
        // The space API comes from the scope by its inferred type.
        return SpaceRepositoryImpl(
            spaceApi = scope.get()
        )
    }
}
