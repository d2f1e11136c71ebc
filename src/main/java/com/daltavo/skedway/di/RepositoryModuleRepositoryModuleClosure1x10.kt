/*
 * Koin definition function that creates LockerRepository as LockerRepositoryImpl, whose only
 * dependency is an API resolved from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.LockerRepositoryImpl
import com.daltavo.skedway.repository.subscription.LockerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x10 : Function2<Scope, ParametersHolder, LockerRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LockerRepository {
        // Throws if the scope has no definition for that API type.
        return LockerRepositoryImpl(
            api = scope.get()
        )
    }
}
