/*
 * Koin definition function that maps ReservationRepository to ReservationRepositoryImpl, built
 * from a reservation service and a product types DAO resolved from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.implementation.ReservationRepositoryImpl
import com.daltavo.skedway.newapp.network.repository.ReservationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x18 :
    Function2<Scope, ParametersHolder, ReservationRepository> {
    /**
     * Each invoke constructs a fresh implementation instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationRepository =
        ReservationRepositoryImpl(
            reservationService = scope.get(),
            productTypesDao = scope.get(),
        )
}
