/*
 * Koin definition function that builds AvailSetupConfigRepositoryImpl from the Android context and
 * the AvailSetupConfigApi resolved in the same scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.AvailSetupConfigApi
import com.daltavo.skedway.repository.impl.AvailSetupConfigRepositoryImpl
import com.daltavo.skedway.repository.subscription.AvailSetupConfigRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x22 :
    Function2<Scope, ParametersHolder, AvailSetupConfigRepository> {
    /**
     * Both lookups throw from Koin if no Android context was registered or no AvailSetupConfigApi
     * definition is reachable.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AvailSetupConfigRepository =
        AvailSetupConfigRepositoryImpl(scope.androidContext(), scope.get<AvailSetupConfigApi>())
}
