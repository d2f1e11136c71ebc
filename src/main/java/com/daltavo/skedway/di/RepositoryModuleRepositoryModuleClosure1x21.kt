/*
 * Koin definition function that produces ProfileRepository as ProfileRepositoryImpl, whose sole
 * dependency is a profile service from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.implementation.ProfileRepositoryImpl
import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x21 : Function2<Scope, ParametersHolder, ProfileRepository> {
    /**
     * No Android context is needed, so this resolves without androidContext registration.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepository =
        ProfileRepositoryImpl(
            profileService = scope.get(),
        )
}
