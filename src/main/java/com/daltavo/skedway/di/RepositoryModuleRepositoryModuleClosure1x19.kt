/*
 * Koin definition function that supplies CheckInCenterRepository as CheckInCenterRepositoryImpl,
 * backed by a check-in center service resolved from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.implementation.CheckInCenterRepositoryImpl
import com.daltavo.skedway.newapp.network.repository.CheckInCenterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x19 :
    Function2<Scope, ParametersHolder, CheckInCenterRepository> {
    /**
     * The service is looked up by type, so an unqualified definition of that type must exist.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckInCenterRepository =
        CheckInCenterRepositoryImpl(
            checkInCenterService = scope.get()
        )
}
